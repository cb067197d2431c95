/*
 * Checks AlertFragment's three kinds of alert. Each button must report its tag back to the
 * fragment that showed the alert, and the timer alert must count down in six digits and dismiss
 * itself. The local show helper builds and shows an alert, then runs the looper so the dialog
 * exists before the assertions read it.
 */
package lorrivik.sada.fasfa.a71528

import alert.AlertCreator
import alert.AlertFragment
import alert.AlertType
import alert.SingleButtonAlert
import alert.TimerButtonAlert
import alert.TwoButtonAlert
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.main.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Records each confirm or cancel callback with its tag, so one list checks both the order and the
 * routing of the calls.
 */
class RecordingFragment : Fragment(), AlertFragment.TwoButtonListener {
    val calls = mutableListOf<String>()
    override fun onAlertConfirm(tag: String) { calls += "confirm $tag" }
    override fun onAlertCancel(tag: String) { calls += "cancel $tag" }
}

@RunWith(RobolectricTestRunner::class)
class AlertTest {
    @Before
    fun setUp() = clearStore()

    /**
     * Builds the alert with its view creator and timer length in milliseconds, shows it under the
     * given tag and idles the looper. The default of 0 is for alerts that have no timer.
     */
    private fun show(manager: FragmentManager, type: AlertType, creator: AlertCreator, tag: String, millis: Long = 0) =
        AlertFragment.newBuilder().setType(type).apply { viewCreator = creator; time = millis }.build()
            .also { it.show(manager, tag); idle() }

    @Test
    fun eachButtonReachesTheFragmentThatShowedTheAlertWithItsTag() {
        val main = startMain().get()
        val host = RecordingFragment()
        main.supportFragmentManager.beginTransaction().add(host, "host").commitNow()
        val texts = arrayOf("title" to "Title", "text" to "Text", "positive_text" to "Yes", "negative_text" to "No")

        // Because it is shown through host's child manager, the alert reaches host's listener
        // methods, and the calls list checks this.
        show(host.childFragmentManager, AlertType.TWO_BUTTON, TwoButtonAlert.create(*texts), "two")
        assertEquals("Yes", dialog().text(ViewIds.alert_ok))
        assertEquals("No", dialog().text(ViewIds.alert_cancel))
        dialog().click(ViewIds.alert_cancel)
        assertFalse(dialogShowing())
        show(host.childFragmentManager, AlertType.TWO_BUTTON, TwoButtonAlert.create(*texts), "two")
        dialog().click(ViewIds.alert_ok)
        show(host.childFragmentManager, AlertType.ONE_BUTTON, SingleButtonAlert.create(*texts), "one")
        dialog().click(ViewIds.alert_ok)
        show(host.childFragmentManager, AlertType.TIMER, TimerButtonAlert.create(*texts), "timer", 5000)
        dialog().click(ViewIds.alert_timer_ok)
        assertEquals(listOf("cancel two", "confirm two", "confirm one", "confirm timer"), host.calls)
    }

    @Test
    fun theTimerShowsTheTimeLeftInSixDigitsAndClosesItselfAtZero() {
        val main = startMain().get()
        val alert = show(main.supportFragmentManager, AlertType.TIMER, TimerButtonAlert.create("title" to "Wait"),
            "timer", 3_725_500)
        // When shown from the activity's own manager, the alert takes the activity as its
        // listener.
        assertSame(main, alert.listener)
        // 3,725,500 ms is 1 h 2 min 5.5 s, which shows as hours, minutes and seconds 01 02 05.
        assertEquals("010205", dialog().timerDigits())
        idle(3_600_000)
        assertEquals("000205", dialog().timerDigits())
        idle(126_000)
        assertFalse(dialogShowing())
    }
}
