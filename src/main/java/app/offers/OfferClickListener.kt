/*
 * Handles a tap on one offer row by reading that row's offer from the adapter and passing its type
 * to OffersFragment.onOfferSelected.
 */
package app.offers

import android.view.View

class OfferClickListener(
    private val adapter: OfferAdapter,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val listener = adapter.onOfferClickListener
        val offer = adapter.data[position]
        (listener as OffersFragment).onOfferSelected(offer.type)
    }
}
