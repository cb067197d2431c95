/*
 * Plain holder: the adapter looks up the icon and title views on each bind.
 */
package app.offers

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class OfferViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
