/*
 * Plain holder; the adapter looks up child views again on each bind.
 */
package app.giftcard

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GiftCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
