package app.spin.ui

import androidx.lifecycle.Observer

class TimerObserver internal constructor(private val fragment: SpinFragment) : Observer<Long> {
    override fun onChanged(t: Long?) {
        // Receives remaining lock time in milliseconds, not a start time.
        fragment.showLockDialog(t!!)
    }
}
