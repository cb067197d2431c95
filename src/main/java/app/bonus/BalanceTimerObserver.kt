/*
 * Opens the fragment's wait-timer dialog for each remaining-time value it observes.
 */
package app.bonus

import androidx.lifecycle.Observer

class BalanceTimerObserver(private val fragment: BonusFragment) : Observer<Long> {
    override fun onChanged(t: Long) {
        fragment.showTimerDialog(t)
    }
}
