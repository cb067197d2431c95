/*
 * Follows the app through its launch. SplashActivity waits two seconds, then opens email entry on
 * a first launch, or MainActivity once the first-enter flag is false. The first-launch test builds
 * each next activity from the intent that the previous one started.
 */
package lorrivik.sada.fasfa.a71528

import android.content.Intent
import android.widget.EditText
import androidx.viewpager.widget.ViewPager
import app.cache.PrefStore
import app.main.ViewIds
import com.aerhasrt.dieamond.cash.R
import lorrivik.sada.fasfa.a71528.presentation.enter.EnterActivity
import lorrivik.sada.fasfa.a71528.presentation.splash.SplashActivity
import lorrivik.sada.fasfa.a71528.tutorial.TutorialActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The README's start command: the app from its launcher activity, with App from the manifest, through
 * a first launch, printing each screen it reaches.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    @Before
    fun setUp() = clearStore()

    /**
     * Builds the splash screen and returns the intent it starts, checking that nothing starts by
     * 1.9 s and that the start has happened by 2 s.
     */
    private fun splashOpens(): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        println("Screen: splash (${RuntimeEnvironment.getApplication().javaClass.simpleName} started)")
        // 1900 ms of simulated time passes without a start, which bounds the splash delay from
        // below.
        idle(1900)
        assertNull(shadowOf(splash).peekNextStartedActivity())
        idle(100)
        assertTrue(splash.isFinishing)
        return shadowOf(splash).nextStartedActivity
    }

    @Test
    fun firstLaunchWalksFromSplashThroughEmailAndTutorialToMain() {
        val enterIntent = splashOpens()
        assertEquals(EnterActivity::class.java.name, enterIntent.component!!.className)
        // Passing the started intent gives the next activity the same extras the app sent.
        val enter = Robolectric.buildActivity(EnterActivity::class.java, enterIntent).setup().get()
        println("Screen: e-mail entry")
        enter.findViewById<EditText>(ViewIds.email_edit).setText("player@example.com")
        enter.root.click(ViewIds.log_in_button)
        // 700 ms covers the entry screen's delay before it opens the tutorial.
        idle(700)

        val tutorialIntent = shadowOf(enter).nextStartedActivity
        assertEquals(TutorialActivity::class.java.name, tutorialIntent.component!!.className)
        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java, tutorialIntent).setup().get()
        val pager = tutorial.findViewById<ViewPager>(ViewIds.pager)
        // Three taps: the first two move forward a page, and the third, on the last page, starts
        // MainActivity.
        repeat(3) {
            println("Screen: tutorial page ${pager.currentItem + 1}")
            tutorial.currentPage().click(R.id.button)
        }

        val mainIntent = shadowOf(tutorial).nextStartedActivity
        assertEquals(MainActivity::class.java.name, mainIntent.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, mainIntent).setup().get()
        idle(100)
        println("Screen: main, ${main.root.text(ViewIds.toolbar_title)}, balance ${main.root.text(ViewIds.toolbar_balance)}")
    }

    @Test
    fun aLaterLaunchOpensMain() {
        // A stored false first-enter flag, which the email screen writes, sends splash straight to
        // main.
        PrefStore<Boolean>("first_enter_key").put(false)
        assertEquals(MainActivity::class.java.name, splashOpens().component!!.className)
    }
}
