/*
 * Checks the gift-card screen under MainActivity's second tab. It covers the six face values of
 * the first card, a purchase with exactly enough coins, a refusal with too few, and saving state
 * while a card is open. openFirstCard selects the tab, opens the first of six cards and collects
 * the card views of each row for the tests.
 */
package lorrivik.sada.fasfa.a71528

import android.os.Bundle
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.cache.PrefStore
import app.main.ViewIds
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GiftCardsTest {
    @Before
    fun setUp() = clearStore()

    /** Opens the first gift card and returns the card views of its rows, in order. */
    private fun openFirstCard(main: MainActivity): List<View> {
        main.findViewById<TabLayout>(ViewIds.tab_layout).getTabAt(1)!!.select()
        idle(100)
        val grid = main.findViewById<RecyclerView>(ViewIds.gift_cards_recycler_view)
        assertEquals(6, grid.adapter!!.itemCount)
        grid.getChildAt(0).performClick()
        idle(100)
        val rows = main.findViewById<RecyclerView>(ViewIds.cards_recycler_view)
        // Each row's container holds its three cards at children 1 to 3, skipping child 0. Each
        // card view is the first child of its slot.
        return (0 until rows.childCount).flatMap { row ->
            val container = rows.getChildAt(row).findViewById<ViewGroup>(ViewIds.cards_container)
            (1..3).map { (container.getChildAt(it) as ViewGroup).getChildAt(0) }
        }
    }

    @Test
    fun aCardShowsItsFaceValuesInRowsOfThreeAndExactlyEnoughCoinsLeaveZero() {
        PrefStore<Int>("balance_key").put(1000)
        val main = startMain().get()
        val cards = openFirstCard(main)
        assertEquals(listOf("5$", "10$", "15$", "25$", "50$", "100$"), cards.map { it.text(ViewIds.gift_card_money) })
        // The 5$ card costs 1000 coins, which is the whole preset balance.
        assertEquals("1000", cards[0].text(ViewIds.gift_card_coins))

        cards[0].performClick()
        idle(100)
        assertEquals("Congratulations!", dialog().text(ViewIds.alert_title))
        assertEquals(0, balance())
        assertEquals("0", main.root.text(ViewIds.toolbar_balance))
        dialog().findViewById<View>(ViewIds.alert_ok).performClick()
        // Confirming the dialog shows the held interstitial, which leaves it expired.
        assertTrue(main.interstitial()!!.isExpired)
    }

    @Test
    fun tooFewCoinsChangeNothingAndMoreCoinsSwitchesToOffers() {
        // 999 is one coin short of the 5$ card's price of 1000.
        PrefStore<Int>("balance_key").put(999)
        val main = startMain().get()
        openFirstCard(main)[0].performClick()
        idle(100)
        assertEquals("Sorry!", dialog().text(ViewIds.alert_title))
        assertEquals(999, balance())
        dialog().click(ViewIds.alert_ok)
        // Confirming the Sorry dialog moves the pager to tab 0, the offers.
        assertEquals(0, main.findViewById<ViewPager>(ViewIds.main_view_pager).currentItem)
    }

    @Test
    fun anOpenedCardCanBeWrittenOutWhenTheAppSavesItsState() {
        val controller = startMain()
        openFirstCard(controller.get())
        val state = Bundle()
        // Saving state after stop must produce a bundle that can be parcelled without throwing.
        controller.pause().stop().saveInstanceState(state)
        // Android parcels the saved state when the app goes to the background.
        Parcel.obtain().apply { writeBundle(state); recycle() }
    }
}
