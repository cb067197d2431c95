/*
 * Row holder that keeps the listener the card click handlers reach through it.
 */
package cards

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CardViewHolder(itemView: View, val onCardClickListener: CardsAdapter.OnCardClickListener) :
    RecyclerView.ViewHolder(itemView)
