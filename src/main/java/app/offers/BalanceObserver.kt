/*
 * Relays each observed balance value to the fragment's onBalanceObserved handler.
 */
package app.offers

import androidx.lifecycle.Observer

class BalanceObserver(private val fragment: OffersFragment) : Observer<Int> {

    override fun onChanged(balance: Int) {
        fragment.onBalanceObserved(balance)
    }
}
