/*
 * Checks that PrefStore reads typed values back as written, including an enum. It also checks that
 * the view models' daily and hourly claims pay only when the stored last-claim time is older than
 * their window.
 */
package lorrivik.sada.fasfa.a71528

import app.ads.AdNetwork
import app.bonus.BonusViewModel
import app.cache.PrefStore
import app.offers.OffersViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StoreTest {
    @Before
    fun setUp() = clearStore()

    @Test
    fun storedValuesReadBackAsTheirTypesAndAMissingKeyReadsNull() {
        PrefStore<Int>("int").put(7)
        PrefStore<Long>("long").put(1L shl 40)
        PrefStore<Boolean>("boolean").put(false)
        PrefStore<String>("string").put("a@b")
        PrefStore<AdNetwork>("network").put(AdNetwork.ADCOLONY)
        assertEquals(7, PrefStore<Int>("int").get())
        assertEquals(1L shl 40, PrefStore<Long>("long").get())
        assertEquals(false, PrefStore<Boolean>("boolean").get())
        assertEquals("a@b", PrefStore<String>("string").get())
        assertEquals(AdNetwork.ADCOLONY, PrefStore<AdNetwork>("network").get())
        assertNull(PrefStore<Int>("missing").get())
    }

    @Test
    fun aClaimGoesThroughOnlyOnceTheStoredTimeIsPastItsWindow() {
        val now = System.currentTimeMillis()
        val daily = OffersViewModel()
        // A claim made 24 hours less one minute ago is still inside the window, so nothing is
        // paid.
        PrefStore<Long>("daily_bonus").put(now - 24 * 3600 * 1000L + 60_000)
        daily.claimDailyBonus()
        assertNull(balance())
        // One millisecond past 24 hours, the claim pays the 60 coins.
        PrefStore<Long>("daily_bonus").put(now - 24 * 3600 * 1000L - 1)
        daily.claimDailyBonus()
        assertEquals(60, balance())

        val hourly = BonusViewModel()
        // The hourly gift follows the same rule with a one-hour window and pays 200 on top of the
        // 60, for 260.
        PrefStore<Long>("gift_bonus").put(now - 3600 * 1000L + 60_000)
        hourly.claimGift()
        assertEquals(60, balance())
        PrefStore<Long>("gift_bonus").put(now - 3600 * 1000L - 1)
        hourly.claimGift()
        assertEquals(260, balance())
    }
}
