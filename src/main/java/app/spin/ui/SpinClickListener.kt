/*
 * Starts a spin on each button click, rotating the wheel image found in the fragment's view.
 */
package app.spin.ui

import android.view.View
import android.widget.ImageView
import app.main.ViewIds

class SpinClickListener internal constructor(private val fragment: SpinFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.viewModel?.spin(fragment.requireView().findViewById<ImageView>(ViewIds.spin_wheel))
    }

}
