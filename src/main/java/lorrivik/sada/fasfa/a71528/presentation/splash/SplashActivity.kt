/*
 * Splash screen that picks the next screen from the stored first-enter flag and, after 2000 ms,
 * starts it and closes itself through SplashLauncher.
 */
package lorrivik.sada.fasfa.a71528.presentation.splash

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import app.cache.PrefStore
import app.splash.SplashLauncher
import com.aerhasrt.dieamond.cash.R
import lorrivik.sada.fasfa.a71528.MainActivity
import lorrivik.sada.fasfa.a71528.presentation.enter.EnterActivity

class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.splash_activity)

        // No stored flag counts as a first entry, so a fresh install goes to EnterActivity; once
        // EnterActivity stores false, MainActivity is chosen.
        val firstEnter = PrefStore<Boolean>("first_enter_key").get() ?: true
        val intent = if (firstEnter) {
            Intent(this, EnterActivity::class.java)
        } else {
            Intent(this, MainActivity::class.java)
        }

        Handler().postDelayed(SplashLauncher(this, intent), 2000)
    }

}
