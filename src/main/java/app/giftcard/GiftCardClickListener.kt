/*
 * Opens the detail screen for the card at its fixed position; the adapter's listener must be a
 * GiftCardsFragment, or the cast throws.
 */
package app.giftcard

import android.view.View

class GiftCardClickListener(private val adapter: GiftCardAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val card = adapter.data[position]

        (adapter.onGiftCardClickListener as GiftCardsFragment).openDetail(card)
    }
}
