/*
 * Shows gift cards in a RecyclerView, binding only each card's image and hiding its coins label. A
 * GiftCardClickListener is created for each view type, and the view type equals the item position.
 * On click, the listener looks up the card in data and hands it to the fragment.
 */
package app.giftcard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.main.ViewIds
import com.aerhasrt.dieamond.cash.R

class GiftCardAdapter(
        val data: List<GiftCard>,
        val onGiftCardClickListener: OnGiftCardClickListener
) : RecyclerView.Adapter<GiftCardViewHolder>() {

    /**
     * Empty marker interface; GiftCardClickListener casts the listener to GiftCardsFragment
     * instead of calling through this interface.
     */
    interface OnGiftCardClickListener

    // Each item gets its own view type, so the click listener can use it as the position
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftCardViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.gift_card_item, parent, false)

        // View holders are only reused within the same view type, so a holder made for position n
        // only ever binds n and the captured position stays correct.
        view.setOnClickListener(GiftCardClickListener(this, viewType))

        return GiftCardViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: GiftCardViewHolder, position: Int) {
        val card = data[position]

        holder.itemView.findViewById<ImageView>(ViewIds.gift_card_image).setImageResource(card.imageRes)
        holder.itemView.findViewById<TextView>(ViewIds.coins).visibility = View.GONE
    }

}
