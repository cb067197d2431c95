/*
 * Shows a fixed list of offers in a RecyclerView. It inflates offer_item rows and fills each row's
 * icon and title on bind. Each row gets an OfferClickListener that reports the tapped position
 * back through this adapter's data and listener. Every position is its own view type, so every row
 * gets a dedicated holder.
 */
package app.offers

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.main.ViewIds
import com.aerhasrt.dieamond.cash.R

class OfferAdapter(
    val data: List<Offer>,
    val onOfferClickListener: OnOfferClickListener
): RecyclerView.Adapter<OfferViewHolder>() {

    /**
     * Empty marker type: OfferClickListener casts it to OffersFragment, so any other
     * implementation throws ClassCastException on click.
     */
    interface OnOfferClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.offer_item, parent, false)
        // Here viewType equals the row position, so the listener is bound to this row for good.
        val clickListener = OfferClickListener(this, viewType)
        itemView.setOnClickListener(clickListener)
        return OfferViewHolder(itemView)
    }

    /**
     * Returning the position makes each row a distinct view type, so RecyclerView never reuses a
     * holder for another position and the click listener's captured position stays right.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: OfferViewHolder, position: Int) {
        val offer = data[position]
        with(holder.itemView) {

            findViewById<ImageView>(ViewIds.offer_icon).apply {
                setImageResource(offer.iconRes)
            }

            findViewById<TextView>(ViewIds.offer_title).apply {
                text = offer.text
            }
        }
    }

}
