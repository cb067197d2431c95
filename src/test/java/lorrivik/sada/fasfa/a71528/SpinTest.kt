/*
 * Checks the Lucky Spin screen. Each spin spends one of five lives and turns the wheel, and the
 * win dialog pays its prize when confirmed, not before. The last life locks spinning for an hour,
 * the end of the lock restores five lives, and a confirmed win is not shown again after
 * recreation. Lives and the lock's start time are kept in the store, so tests seed them before
 * opening the screen.
 */
package lorrivik.sada.fasfa.a71528

import android.widget.ProgressBar
import app.cache.PrefStore
import app.main.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SpinTest {
    @Before
    fun setUp() = clearStore()

    private fun openSpin(): MainActivity = startMain().get().apply {
        clickOffer("Lucky Spin")
        idle(100)
    }

    @Test
    fun spinTurnsTheWheelAndTheWinDialogPaysThePrize() {
        val main = openSpin()
        assertEquals("Lucky Spin", main.root.text(ViewIds.toolbar_title))
        assertEquals("5/5", main.root.text(ViewIds.spin_progress_text_view))

        main.root.click(ViewIds.spin_button)
        // 5 s of simulated time lets the wheel's turn end and the win dialog appear.
        idle(5000)
        assertEquals("4/5", main.root.text(ViewIds.spin_progress_text_view))
        // The bar shows lives as a percentage: 4 of 5 is 80.
        assertEquals(80, main.findViewById<ProgressBar>(ViewIds.spin_live_progress_bar).progress)
        assertEquals("Congratulations!", dialog().text(ViewIds.alert_title))
        val prize = Regex("\\d+").find(dialog().text(ViewIds.alert_text))!!.value.toInt()
        // The prize is read from the dialog text and must be one of the wheel's eight amounts.
        assertTrue(prize in listOf(20, 40, 60, 80, 100, 120, 140, 160))
        assertEquals(null, balance())

        dialog().click(ViewIds.alert_ok)
        assertEquals(prize, balance())
        assertEquals("$prize", main.root.text(ViewIds.toolbar_balance))

        main.root.click(ViewIds.spin_button)
        idle(5000)
        assertEquals("3/5", main.root.text(ViewIds.spin_progress_text_view))
    }

    @Test
    fun theLastLifeLocksTheSpinForAnHourAndTheLocksEndRestoresFive() {
        // Seeding one life makes the next spin the last one.
        PrefStore<Int>("spin_lives_number_key").put(1)
        val main = openSpin()
        assertEquals("1/5", main.root.text(ViewIds.spin_progress_text_view))
        main.root.click(ViewIds.spin_button)
        idle(5000)
        dialog().click(ViewIds.alert_ok)
        assertEquals("0/5", main.root.text(ViewIds.spin_progress_text_view))

        main.root.click(ViewIds.spin_button)
        assertEquals("Spin Locked", dialog().text(ViewIds.alert_title))
        assertTrue(dialog().timerDigits().startsWith("0059"))

        // The simulated hour of the lock runs out, which resets lives to 5 and the stored start
        // time to -1.
        idle(60 * 60 * 1000)
        assertEquals("5/5", main.root.text(ViewIds.spin_progress_text_view))
        assertEquals(-1L, PrefStore<Long>("spin_timer_start_time_key").get())
    }

    @Test
    fun aLockedSpinReportsTheTimeLeftInsteadOfSpinning() {
        // The lock started 15 minutes ago, so about 45 minutes remain and the digits begin 0044,
        // that is, 44 minutes and some seconds.
        PrefStore<Long>("spin_timer_start_time_key").put(System.currentTimeMillis() - 15 * 60 * 1000)
        PrefStore<Int>("spin_lives_number_key").put(0)
        val main = openSpin()
        main.root.click(ViewIds.spin_button)
        assertEquals("Spin Locked", dialog().text(ViewIds.alert_title))
        assertTrue(dialog().timerDigits().startsWith("0044"))
        assertEquals(null, main.findViewById<android.view.View>(ViewIds.spin_wheel).animation)
        assertEquals(0, PrefStore<Int>("spin_lives_number_key").get())
    }

    @Test
    fun aConfirmedWinIsNotShownOrPaidAgainAfterARotation() {
        val controller = startMain()
        controller.get().clickOffer("Lucky Spin")
        idle(100)
        controller.get().root.click(ViewIds.spin_button)
        idle(5000)
        dialog().click(ViewIds.alert_ok)
        val prize = balance()

        // Recreating the activity must neither replay the win dialog nor pay the prize a second
        // time.
        controller.recreate()
        idle(100)
        assertFalse(dialogShowing())
        assertEquals(prize, balance())
    }
}
