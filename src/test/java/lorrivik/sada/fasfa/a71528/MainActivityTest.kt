/*
 * Checks MainActivity's navigation. It covers the toolbar's title and balance, the two tabs and
 * five offers, screens opened over a tab and closed by the back icon or by selecting that tab
 * again, and tab switching after the activity is recreated.
 */
package lorrivik.sada.fasfa.a71528

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.main.ViewIds
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Before
    fun setUp() = clearStore()

    @Test
    fun theToolbarAndTabsShowAndTheBackIconPopsTheOpenedScreen() {
        val main = startMain().get()
        assertEquals("Diamond Cash", main.root.text(ViewIds.toolbar_title))
        assertEquals("0", main.root.text(ViewIds.toolbar_balance))
        val tabs = main.findViewById<TabLayout>(ViewIds.tab_layout)
        assertEquals(listOf("Offers", "Gift Cards"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // This counts the rows laid out on screen, which here are all five offers.
        assertEquals(5, main.findViewById<RecyclerView>(ViewIds.offers_recycler_view).childCount)

        main.clickOffer("Time To Bonus")
        idle(100)
        assertEquals("Time To Bonus", main.root.text(ViewIds.toolbar_title))
        // The back icon shows while a screen is opened over the tab.
        assertEquals(View.VISIBLE, main.findViewById<View>(ViewIds.toolbar_icon).visibility)
        assertNotNull(main.findViewById<View>(ViewIds.gift_claim_button))

        // Tapping the back icon pops the bonus screen and removes its claim button from the
        // hierarchy.
        main.root.click(ViewIds.toolbar_icon)
        assertNull(main.findViewById<View>(ViewIds.gift_claim_button))
    }

    @Test
    fun aScreenOpenedOverATabClosesWhenThatTabIsSelectedAgain() {
        val main = startMain().get()
        val tabs = main.findViewById<TabLayout>(ViewIds.tab_layout)
        // Lucky Spin opens over tab 0, and the first gift card then opens over tab 1, so both
        // screens exist at once.
        main.clickOffer("Lucky Spin")
        idle(100)
        tabs.getTabAt(1)!!.select()
        idle(100)
        assertEquals(1, main.findViewById<ViewPager>(ViewIds.main_view_pager).currentItem)
        main.findViewById<RecyclerView>(ViewIds.gift_cards_recycler_view).getChildAt(0).performClick()
        idle(100)
        assertNotNull(main.findViewById<View>(ViewIds.spin_button))
        assertNotNull(main.findViewById<View>(ViewIds.cards_recycler_view))

        // Selecting tab 0 again closes the spin screen, while the card screen over tab 1 stays.
        tabs.getTabAt(0)!!.select()
        idle(100)
        assertNull(main.findViewById<View>(ViewIds.spin_button))
        assertNotNull(main.findViewById<View>(ViewIds.cards_recycler_view))
        tabs.getTabAt(1)!!.select()
        idle(100)
        assertNull(main.findViewById<View>(ViewIds.cards_recycler_view))
    }

    @Test
    fun tabsStillSwitchAfterTheActivityIsRecreated() {
        val controller = startMain()
        // Checks that the tabs still drive the pager after the activity is rebuilt.
        controller.recreate()
        idle(100)
        val main = controller.get()
        main.findViewById<TabLayout>(ViewIds.tab_layout).getTabAt(1)!!.select()
        idle(100)
        assertEquals(1, main.findViewById<ViewPager>(ViewIds.main_view_pager).currentItem)
        // With no screen opened over tab 1, the back icon stays invisible.
        assertEquals(View.INVISIBLE, main.findViewById<View>(ViewIds.toolbar_icon).visibility)
    }
}
