/*
 * Relays the remaining cooldown milliseconds to the fragment's onCooldownObserved handler.
 */
package app.offers

import androidx.lifecycle.Observer

class DailyTimerObserver(private val fragment: OffersFragment) : Observer<Long> {

    override fun onChanged(time: Long) {
        fragment.onCooldownObserved(time)
    }
}
