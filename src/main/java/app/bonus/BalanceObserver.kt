/*
 * Pushes every balance value it observes into the fragment's toolbar.
 */
package app.bonus

import androidx.lifecycle.Observer

class BalanceObserver(private val fragment: BonusFragment) : Observer<Int> {
    override fun onChanged(t: Int) {
        fragment.setToolbarBalance(t)
    }
}
