/*
 * Checks, through MainActivity, how rewarded videos pay and how the loaded interstitial is shown
 * and then replaced. Each test clears the store, starts MainActivity and advances the main looper
 * so that posted ad callbacks run before it asserts.
 */
package lorrivik.sada.fasfa.a71528

import app.main.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    @Before
    fun setUp() = clearStore()

    @Test
    fun watchVideoPaysFifteenOnceAndTheNextVideoWaitsForTheRefill() {
        val main = startMain().get()
        main.clickOffer("Watch Video")
        // This second tap comes before the looper runs, while the refill request is still posted,
        // so it finds no video.
        main.clickOffer("Watch Video")
        idle(100)
        assertEquals("Sorry, no videos available now.\nTry again later", dialog().text(ViewIds.alert_text))
        assertEquals(15, balance())
        assertEquals("15", main.root.text(ViewIds.toolbar_balance))

        main.clickOffer("Watch Video")
        idle(100)
        assertEquals(30, balance())
    }

    @Test
    fun onStartShowsTheLoadedInterstitialWhichPaysNothingAndAnotherIsRequested() {
        val controller = startMain()
        val first = controller.get().interstitial()!!
        assertFalse(first.isExpired)
        // The restart's onStart shows the held interstitial, which leaves it expired.
        controller.pause().stop().restart().start()
        assertTrue(first.isExpired)
        controller.resume()
        idle(100)
        assertNull(balance())
        assertNotSame(first, controller.get().interstitial())
        assertFalse(controller.get().interstitial()!!.isExpired)
    }
}
