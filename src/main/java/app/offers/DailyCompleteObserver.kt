/*
 * Relays each daily-bonus completion event to the fragment's onDailyCompleted handler.
 */
package app.offers

import androidx.lifecycle.Observer

class DailyCompleteObserver(private val fragment: OffersFragment) : Observer<Unit> {

    override fun onChanged(value: Unit) {
        fragment.onDailyCompleted()
    }
}
