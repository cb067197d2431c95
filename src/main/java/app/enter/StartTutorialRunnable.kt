/*
 * When run, it opens the tutorial screen and finishes the entering activity, so Back does not
 * return to it.
 */
package app.enter

import android.content.Intent
import lorrivik.sada.fasfa.a71528.presentation.enter.EnterActivity
import lorrivik.sada.fasfa.a71528.tutorial.TutorialActivity

class StartTutorialRunnable(private val activity: EnterActivity) : Runnable {
    override fun run() {
        activity.startActivity(Intent(activity, TutorialActivity::class.java))
        activity.finish()
    }
}
