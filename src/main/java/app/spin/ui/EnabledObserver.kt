/*
 * Passes each posted enabled flag to the fragment's spin button state.
 */
package app.spin.ui

import androidx.lifecycle.Observer

class EnabledObserver internal constructor(private val fragment: SpinFragment) : Observer<Boolean> {
    override fun onChanged(t: Boolean?) {
        fragment.setSpinEnabled(t!!)
    }
}
