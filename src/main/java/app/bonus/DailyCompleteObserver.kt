/*
 * Shows the completion dialog for any emitted value and ignores the value itself.
 */
package app.bonus

import androidx.lifecycle.Observer

class DailyCompleteObserver<T>(private val fragment: BonusFragment) : Observer<T> {
    override fun onChanged(t: T) {
        fragment.showCompleteDialog()
    }
}
