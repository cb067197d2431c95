/*
 * Main screen with a two-tab pager for the offers and gift card pages. onCreate builds the adapter
 * from existing or new fragments, links the pager to the tab layout and styles the tabs.
 * onPageSelected then tells the old page it was left and the new one it was chosen. Ad rewards add
 * to a stored balance shown in the toolbar.
 */
package lorrivik.sada.fasfa.a71528

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.ads.AdBaseActivity
import app.ads.AdNetwork
import app.cache.PrefStore
import app.common.show
import app.giftcard.GiftCardsFragment
import app.main.BackButtonListener
import app.main.ViewIds
import app.offers.OffersFragment
import com.aerhasrt.dieamond.cash.R
import com.google.android.material.tabs.TabLayout

class MainActivity : AdBaseActivity(), ViewPager.OnPageChangeListener {

    private lateinit var pageAdapter: PageAdapter
    /**
     * Index of the page last reported as selected; it starts at 0 to match the pager's first item.
     */
    private var currentPage = 0

    /**
     * Each page fragment must implement this, because onPageSelected casts pages to it.
     */
    interface FragmentLifecycle {
        fun onFragmentSelected()
        fun onFragmentDeselected()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_activity)

        // After a recreation the pager shows the pages its manager restored, so those are kept.
        val offers = supportFragmentManager.fragments.filterIsInstance<OffersFragment>().firstOrNull() ?: OffersFragment()
        val giftCards = supportFragmentManager.fragments.filterIsInstance<GiftCardsFragment>().firstOrNull() ?: GiftCardsFragment()

        pageAdapter = PageAdapter(
            arrayOf(
                Pair("Offers", offers),
                Pair("Gift Cards", giftCards)
            ),
            supportFragmentManager
        )

        findViewById<ViewPager>(ViewIds.main_view_pager).adapter = pageAdapter
        findViewById<ViewPager>(ViewIds.main_view_pager).addOnPageChangeListener(this)
        // Passing false means the tabs are not rebuilt when the adapter's data changes; tab titles
        // come from getPageTitle.
        findViewById<TabLayout>(ViewIds.tab_layout).setupWithViewPager(
            findViewById<ViewPager>(ViewIds.main_view_pager),
            false
        )

        // The first child of the TabLayout holds the tab views; set margins on each of them
        val tabStrip = findViewById<TabLayout>(ViewIds.tab_layout).getChildAt(0) as ViewGroup
        for (i in 0 until tabStrip.childCount) {
            val tabView = tabStrip.getChildAt(i)
            val layoutParams = tabView.layoutParams as ViewGroup.MarginLayoutParams
            // Margins are in pixels: 0 left, 1 top, 1 right, 0 bottom; requestLayout applies the
            // changed params.
            layoutParams.setMargins(0, 1, 1, 0)
            tabView.requestLayout()
        }

        findViewById<ViewPager>(ViewIds.main_view_pager).currentItem = 0

        findViewById<ImageView>(ViewIds.toolbar_icon).setOnClickListener(
            BackButtonListener(this)
        )
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * Deselect comes before select, and currentPage is updated last so the next call knows which
     * page to leave; moving from 0 to 1 deselects the offers page, selects gift cards and sets
     * currentPage to 1.
     */
    override fun onPageSelected(position: Int) {
        (pageAdapter.fragments[currentPage].second as MainActivity.FragmentLifecycle).onFragmentDeselected()
        (pageAdapter.fragments[position].second as MainActivity.FragmentLifecycle).onFragmentSelected()

        currentPage = position
    }

    override fun onAdReward(reward: Int) {
        // A missing balance counts as 0; a stored 50 plus a reward of 10 stores and shows 60.
        val balance = PrefStore<Int>("balance_key").get() ?: 0
        val newBalance = balance + reward

        PrefStore<Int>("balance_key").put(newBalance)
        findViewById<TextView>(ViewIds.toolbar_balance).text = newBalance.toString()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, not only on the first creation.
        show(false, arrayOf(AdNetwork.ADCOLONY))
    }

    /**
     * Serves the prebuilt fragment instances in array order, using each pair's first element as
     * the tab title.
     */
    private class PageAdapter(val fragments: Array<Pair<String, Fragment>>,
                              manager: FragmentManager)
        : FragmentPagerAdapter(manager) {

        override fun getItem(position: Int): Fragment = fragments[position].second

        override fun getCount(): Int = fragments.size

        override fun getPageTitle(position: Int): CharSequence = fragments[position].first


    }
}
