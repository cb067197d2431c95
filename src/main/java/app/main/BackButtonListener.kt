/*
 * Click listener that passes any click on its view to MainActivity's back handling, as a back
 * press would.
 */
package app.main

import android.view.View
import lorrivik.sada.fasfa.a71528.MainActivity

class BackButtonListener(val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
