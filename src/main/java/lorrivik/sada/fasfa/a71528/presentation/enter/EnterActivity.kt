/*
 * Email entry screen shown by the splash until an address is saved. The login button's listener
 * leads to submitEmail, which stores a plausible address, marks the first entry done and schedules
 * the tutorial step.
 */
package lorrivik.sada.fasfa.a71528.presentation.enter

import android.os.Bundle
import android.os.Handler
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.cache.PrefStore
import app.enter.EnterClickListener
import app.enter.StartTutorialRunnable
import app.main.ViewIds
import com.aerhasrt.dieamond.cash.R

class EnterActivity : AppCompatActivity() {

    companion object {

        fun onLoginClicked(activity: EnterActivity) {
            activity.submitEmail()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.enter_activity)
        val logInButton = findViewById<Button>(ViewIds.log_in_button)
        logInButton.setOnClickListener(EnterClickListener(this))
    }

    fun submitEmail() {
        val emailView = findViewById<EditText>(ViewIds.email_edit)
        val email = emailView.text.toString()

        // Valid means non-empty and containing an @ anywhere, so "a@b" and even "@" pass while
        // "ab" fails.
        val valid = !email.isEmpty() && email.indexOf("@", 0) >= 0

        if (valid) {
            PrefStore<String>("email_key").put(findViewById<EditText>(ViewIds.email_edit).text.toString())
            Toast.makeText(this, "Your email address has been saved", Toast.LENGTH_SHORT).show()

            // Setting this false makes SplashActivity open MainActivity instead of this screen on
            // later launches.
            PrefStore<Boolean>("first_enter_key").put(false)

            // Posted to the current thread's looper to run after 700 ms.
            Handler().postDelayed(
                StartTutorialRunnable(this),
                700
            )
        } else {
            Toast.makeText(this, "This email address is not valid", Toast.LENGTH_SHORT).show()
        }
    }

}
