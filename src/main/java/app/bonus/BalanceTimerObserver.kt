package app.bonus

import androidx.lifecycle.Observer

class BalanceTimerObserver<T>(private val fragment: BonusFragment) : Observer<T> {
    override fun onChanged(t: T) {
        // Unchecked cast: works only on a LiveData of Long such as timeLeft, otherwise
        // ClassCastException.
        fragment.showTimerDialog(t as Long)
    }
}
