/*
 * Checks the rewards and store link in the offers list. Daily Check-in pays 60 coins once a day
 * and the Time To Bonus screen pays 200 once an hour. Rate Us opens the store app's market link,
 * or the store's web page when only the web link resolves to an activity.
 */
package lorrivik.sada.fasfa.a71528

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import app.main.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OffersTest {
    /**
     * The expected data of the store-app intent and of its web fallback.
     */
    private val store = "market://details?id=com.aerhasrt.dieamond.cash"
    private val web = "https://play.google.com/store/apps/details?id=com.aerhasrt.dieamond.cash"

    @Before
    fun setUp() = clearStore()

    @Test
    fun dailyCheckInPaysSixtyOnceAndItsOkShowsAnAd() {
        val main = startMain().get()
        main.clickOffer("Daily Check-in")
        idle(100)
        assertEquals(60, balance())
        assertEquals("60", main.root.text(ViewIds.toolbar_balance))
        assertEquals("Congratulations!", dialog().text(ViewIds.alert_title))
        assertEquals("You have earned +60 Coins", dialog().text(ViewIds.alert_text))
        // The interstitial loaded at start stays unshown until the dialog is confirmed.
        assertFalse(main.interstitial()!!.isExpired)
        dialog().findViewById<View>(ViewIds.alert_ok).performClick()
        assertTrue(main.interstitial()!!.isExpired)
        idle(100)
        assertFalse(dialogShowing())

        main.clickOffer("Daily Check-in")
        idle(100)
        assertEquals("Sorry!", dialog().text(ViewIds.alert_title))
        assertEquals("Try the next daily bonus after", dialog().text(ViewIds.alert_text))
        // Having just been claimed, the wait is under 24 hours, so the hour and minute digits read
        // 23 and 59.
        assertTrue(dialog().timerDigits().startsWith("2359"))
        assertEquals(60, balance())
    }

    @Test
    fun theBonusScreenPaysTwoHundredOnceAnHourAndRateUsOpensTheStore() {
        val main = startMain().get()
        main.clickOffer("Time To Bonus")
        idle(100)
        main.root.click(ViewIds.gift_claim_button)
        assertEquals(200, balance())
        assertEquals("200", main.root.text(ViewIds.toolbar_balance))
        assertEquals("You have earned +200 Coins", dialog().text(ViewIds.alert_text))
        // The bonus dialog's cancel button is the rate-us action.
        dialog().click(ViewIds.alert_cancel)
        assertEquals(store, shadowOf(main).nextStartedActivity.dataString)

        main.root.click(ViewIds.gift_claim_button)
        assertEquals("Try the next bonus after", dialog().text(ViewIds.alert_text))
        // Less than an hour is left, so the digits read 00 hours and 59 minutes.
        assertTrue(dialog().timerDigits().startsWith("0059"))
        assertEquals(200, balance())
    }

    @Test
    fun rateUsOpensTheStoreAppOrElseTheWebPage() {
        val main = startMain().get()
        main.clickOffer("Rate Us")
        assertEquals(store, shadowOf(main).nextStartedActivity.dataString)

        // From here on, Robolectric fails to start intents that no activity resolves, so only
        // intents registered with the package manager can start.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        // Registers a browser for the web link alone, so that link is the intent Rate Us ends up
        // starting.
        shadowOf(main.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(web)),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
        main.clickOffer("Rate Us")
        assertEquals(web, shadowOf(main).nextStartedActivity.dataString)
    }
}
