/*
 * Passes a login button click to EnterActivity's onLoginClicked, along with the activity it holds.
 */
package app.enter

import android.view.View
import lorrivik.sada.fasfa.a71528.presentation.enter.EnterActivity

class EnterClickListener(private val activity: EnterActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        EnterActivity.onLoginClicked(activity)
    }
}
