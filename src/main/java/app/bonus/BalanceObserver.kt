package app.bonus

import androidx.lifecycle.Observer

class BalanceObserver<T>(private val fragment: BonusFragment) : Observer<T> {
    override fun onChanged(t: T) {
        // Unchecked cast: works only on a LiveData of Int such as balanceEvent, otherwise
        // ClassCastException.
        fragment.setToolbarBalance(t as Int)
    }
}
