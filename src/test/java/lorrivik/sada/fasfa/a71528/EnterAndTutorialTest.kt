/*
 * Checks EnterActivity's email check and the tutorial's paging. A valid address is stored with the
 * first-enter flag cleared, and after a delay it opens the tutorial and finishes the entry screen.
 * An empty address, or one without an at sign, stores nothing and opens nothing. The tutorial's
 * button pages through three pages and then opens MainActivity.
 */
package lorrivik.sada.fasfa.a71528

import android.widget.EditText
import androidx.viewpager.widget.ViewPager
import app.cache.PrefStore
import app.main.ViewIds
import com.aerhasrt.dieamond.cash.R
import lorrivik.sada.fasfa.a71528.presentation.enter.EnterActivity
import lorrivik.sada.fasfa.a71528.tutorial.TutorialActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class EnterAndTutorialTest {
    @Before
    fun setUp() = clearStore()

    /**
     * Types the address and taps log in. The click helper then idles 100 ms, so later idles add to
     * that time.
     */
    private fun submit(enter: EnterActivity, email: String) {
        enter.findViewById<EditText>(ViewIds.email_edit).setText(email)
        enter.root.click(ViewIds.log_in_button)
    }

    @Test
    fun aValidEmailIsStoredAndOpensTheTutorial700msLater() {
        val enter = Robolectric.buildActivity(EnterActivity::class.java).setup().get()
        submit(enter, "player@example.com")
        assertEquals("player@example.com", PrefStore<String>("email_key").get())
        assertEquals(false, PrefStore<Boolean>("first_enter_key").get())
        assertEquals("Your email address has been saved", ShadowToast.getTextOfLatestToast())
        // At 100 ms into the delay, nothing has been started yet.
        assertNull(shadowOf(enter).peekNextStartedActivity())
        // Together with the click's 100 ms, this brings the looper to 700 ms, when the tutorial is
        // started.
        idle(600)
        assertEquals(TutorialActivity::class.java.name, shadowOf(enter).nextStartedActivity.component!!.className)
        assertTrue(enter.isFinishing)
    }

    @Test
    fun anEmptyOrAtLessEmailStoresNothing() {
        val enter = Robolectric.buildActivity(EnterActivity::class.java).setup().get()
        // Both addresses go through the same activity, so each must fail without leaving state
        // behind.
        for (email in listOf("", "player.example.com")) {
            submit(enter, email)
            assertEquals("This email address is not valid", ShadowToast.getTextOfLatestToast())
        }
        // Idling well past 700 ms shows that no delayed start was queued.
        idle(1000)
        assertNull(PrefStore<String>("email_key").get())
        assertNull(PrefStore<Boolean>("first_enter_key").get())
        assertNull(shadowOf(enter).nextStartedActivity)
        assertFalse(enter.isFinishing)
    }

    @Test
    fun theTutorialsButtonMovesThroughThreePagesThenOpensMain() {
        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java).setup().get()
        val pager = tutorial.findViewById<ViewPager>(ViewIds.pager)
        assertEquals(3, pager.adapter!!.count)
        // The button reaches pages 1 and 2, and each of these steps must stay in the tutorial.
        for (page in 1..2) {
            tutorial.currentPage().click(R.id.button)
            assertEquals(page, pager.currentItem)
            assertNull(shadowOf(tutorial).nextStartedActivity)
        }
        tutorial.currentPage().click(R.id.button)
        assertEquals(MainActivity::class.java.name, shadowOf(tutorial).nextStartedActivity.component!!.className)
        assertTrue(tutorial.isFinishing)
    }
}
