/*
 * Click handler for one card. It casts the holder's listener to GiftCardFragment and passes the
 * cardId-th face value to onCardClicked.
 */
package cards

import android.view.View
import app.giftcard.FaceValue

class CardClickListener(
    private val holder: CardViewHolder,
    private val cardsTexts: List<FaceValue>,
    private val cardId: Int,
    imageRes: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val giftCardFragment = holder.onCardClickListener as GiftCardFragment
        giftCardFragment.onCardClicked(cardsTexts[cardId])
    }

}
