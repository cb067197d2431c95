/*
 * Runnable posted by the splash screen that opens the chosen next screen and then finishes the
 * splash activity.
 */
package app.splash

import android.content.Intent
import lorrivik.sada.fasfa.a71528.presentation.splash.SplashActivity

class SplashLauncher(val activity: SplashActivity, val intent: Intent) : Runnable {

    override fun run() {
        activity.startActivity(intent)
        activity.finish()
    }

}
