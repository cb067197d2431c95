package cards

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.main.ViewIds
import app.giftcard.GiftCard
import com.aerhasrt.dieamond.cash.R

class CardsAdapter(
    private val data: GiftCard,
    private val onCardClickListener: OnCardClickListener
) : RecyclerView.Adapter<CardViewHolder>() {

    // each row shows three cards
    override fun getItemCount(): Int {
        // Rounded up: with 8 face values there are 3 rows, the last holding 2 values.
        return (data.faceValues.size + 2) / 3
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        // Row position covers indices 3*position to 3*position+2, cut at the last face value. For
        // position 2 of 8 values that is 6 and 7.
        val cardsTexts = data.faceValues.subList(3 * position, minOf(3 * position + 3, data.faceValues.size))
        val imageRes = data.imageRes
        val container = holder.itemView.findViewById<ConstraintLayout>(ViewIds.cards_container)
        // Cards with no face value in this row are hidden.
        for (slot in 1..3) container.getChildAt(slot).visibility = if (slot <= cardsTexts.size) View.VISIBLE else View.INVISIBLE
        for (cardId in cardsTexts.indices) {
            // Child 0 of the container is skipped. The cards are children 1 to 3, and each wraps
            // its card view as its first child.
            val cardView: View = (container.getChildAt(cardId + 1) as ViewGroup).getChildAt(0)
            cardView.setOnClickListener(
                CardClickListener(
                    holder,
                    cardsTexts,
                    cardId,
                    imageRes
                )
            )
            cardView.findViewById<TextView>(ViewIds.gift_card_money).text =
                "${cardsTexts[cardId].money}$"
            cardView.findViewById<TextView>(ViewIds.gift_card_coins).text =
                "${cardsTexts[cardId].coins}"
            cardView.findViewById<ImageView>(ViewIds.gift_card_image).setImageResource(imageRes)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val v: View = LayoutInflater.from(parent.context).inflate(R.layout.cards_item, parent, false)
        return CardViewHolder(v, onCardClickListener)
    }

    /**
     * Has no methods. It only marks the fragment that CardClickListener casts to.
     */
    interface OnCardClickListener

}
