/*
 * Button click handler that passes the tutorial page's stored "id" argument to the fragment's
 * listener, so a page made with id 2 reports 2; it does nothing when there are no arguments or no
 * listener.
 */
package app.tutorial

import android.view.View

class TutorialClickListener(val fragment: TutorialFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val arguments = fragment.arguments
        arguments?.let {
            val index = it.getInt("id")
            val listener = fragment.listener
            listener?.onItemSelected(index)
        }
    }

}
