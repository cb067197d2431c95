/*
 * Runs the offers screen: taps on five fixed offer rows pass through onOfferSelected, which rates
 * the app, opens a bonus or spin child screen, claims the daily bonus through OffersViewModel, or
 * calls activityHost.show. The view model's three LiveData streams come back through the small
 * observer classes into onDailyCompleted, onCooldownObserved and onBalanceObserved, which show
 * dialogs or update the toolbar balance. Dialog buttons return through onAlertConfirm and
 * onAlertCancel, matched by dialog tag. Views that have been looked up are cached in a map, which
 * is cleared when the view is destroyed or data reloads.
 */
package app.offers

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdNetwork
import alert.AlertFragment
import alert.AlertType
import alert.TimerButtonAlert
import alert.TwoButtonAlert
import base.BaseFragment
import app.cache.PrefStore
import app.bonus.BonusFragment
import app.main.ViewIds
import app.spin.ui.SpinFragment
import app.common.networks
import app.common.show
import com.aerhasrt.dieamond.cash.R
import lorrivik.sada.fasfa.a71528.MainActivity

class OffersFragment : BaseFragment(),
    OfferAdapter.OnOfferClickListener,
    MainActivity.FragmentLifecycle,
    AlertFragment.TwoButtonListener
{

    // Created lazily by getCachedView, this maps a view id to the view found in the current root.
    // It must be cleared whenever that root goes away, so that views from an old hierarchy are not
    // returned.
    private var cachedViews: HashMap<Int, View?>? = null

    override fun getLayoutId(): Int {
        return R.layout.offers_fragment
    }

    override fun initViews() {
        // This is the same preference key that OffersViewModel adds the daily bonus to, and a
        // missing value shows as 0.
        val balance = PrefStore<Int>("balance_key")
        setToolbarBalance(balance.get() ?: 0)
        setToolbarTitle("Diamond Cash")
        setToolbarIconVisible(false)
    }

    override fun onFragmentSelected() {
        // This removes the bonus or spin child last opened by onOfferSelected. The transaction is
        // executed at once so the offers list is showing as soon as this tab is selected.
        currentFragment?.let {
            fragmentManager?.beginTransaction()?.apply {
                remove(it)
                commit()
            }
            fragmentManager?.executePendingTransactions()
        }
    }

    override fun onFragmentDeselected() {
        setToolbarIconVisible(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cachedViews?.clear()
    }

    override fun loadData() {
        cachedViews?.clear()
    }

    fun onOfferSelected(offerType: OfferType) {
        when (offerType) {
            OfferType.RATE -> {
                rateApp()
            }
            // The child is added over the list container and kept in currentFragment so that
            // onFragmentSelected can remove it. The back-stack entry lets Back pop it.
            OfferType.BONUS -> {
                currentFragment = BonusFragment()
                fragmentManager?.beginTransaction()?.apply {
                    add(R.id.offers_fragment_container, currentFragment as BonusFragment)
                    addToBackStack(null)
                    commit()
                }
            }
            // Same flow as BONUS, for the spin screen.
            OfferType.SPIN -> {
                currentFragment = SpinFragment()
                fragmentManager?.beginTransaction()?.apply {
                    add(R.id.offers_fragment_container, currentFragment as SpinFragment)
                    addToBackStack(null)
                    commit()
                }
            }
            OfferType.DAILY -> {
                // The outcome comes back through the observers registered in onViewCreated, not as
                // a return value. Nothing happens if the view model has not been created yet.
                viewModel?.claimDailyBonus()
            }
            OfferType.VIDEO -> {
                activityHost?.show(true,
                    arrayOf(AdNetwork.ADCOLONY)
                )
            }
        }
    }

    private fun rateApp() {
        val appPackageName = requireContext().packageName
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                )
            )
        }
    }

    // The tag daily_complete is what onAlertConfirm and onAlertCancel match on, and the negative
    // Rate Us button leads to rateApp. The +60 text is kept apart from the bonus amount in
    // OffersViewModel, so both must change together.
    private fun showCongratulationsDialog() {
        val builder = AlertFragment.newBuilder()
        builder.setType(AlertType.TWO_BUTTON)
        builder.viewCreator = TwoButtonAlert.create(
            "title" to "Congratulations!",
            "text" to "You have earned +60 Coins",
            "positive_text" to "OK",
            "negative_text" to "Rate Us"
        )
        builder.build().show(childFragmentManager, "daily_complete")
    }

    private fun showCooldownDialog(time: Long) {
        val builder = AlertFragment.newBuilder()
        // This is the remaining cooldown in milliseconds from OffersViewModel; for example,
        // 82,800,000 means 23 hours are left.
        builder.time = time
        builder.setType(AlertType.TIMER)
        builder.viewCreator = TimerButtonAlert.create(
            "title" to "Sorry!",
            "text" to "Try the next daily bonus after",
            "positive_text" to "Done"
        )
        // No alert handler has a branch for the daily_error tag, so either button just closes it.
        builder.build().show(childFragmentManager, "daily_error")
    }

    // Returns null while the fragment has no view. A lookup that finds nothing is stored as null,
    // and because a null entry counts as a miss it is retried on the next call.
    fun getCachedView(id: Int): View? {
        if (cachedViews == null) {
            cachedViews = HashMap()
        }

        var view = cachedViews?.get(id)
        if (view == null) {
            val rootView = this.view ?: return null
            view = rootView.findViewById<View>(id)
            cachedViews?.put(id, view)
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (getCachedView(ViewIds.offers_recycler_view) as RecyclerView).apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        }

        // The list order here is the on-screen order, and each row's type, not its position,
        // decides the action.
        val offerAdapter = OfferAdapter(listOf(
            Offer(OfferType.DAILY, "Daily Check-in", R.drawable.ic_medal),
            Offer(OfferType.BONUS, "Time To Bonus", R.drawable.ic_bonus),
            Offer(OfferType.SPIN, "Lucky Spin", R.drawable.ic_spin),
            Offer(OfferType.RATE, "Rate Us", R.drawable.ic_rate),
            Offer(OfferType.VIDEO, "Watch Video", R.drawable.ic_video)
        ), this)
        (getCachedView(ViewIds.offers_recycler_view) as RecyclerView).apply {
            adapter = offerAdapter
        }

        // The view model is created only once per fragment instance, and the fragment itself is
        // the lifecycle owner, so a recreated view does not register duplicate observers.
        if (viewModel == null) {
            viewModel = ViewModelProvider(this).get(OffersViewModel::class.java)
            viewModel!!.apply {
                dailyCompleteEvent.observe(this@OffersFragment, DailyCompleteObserver(this@OffersFragment))
                cooldownEvent.observe(this@OffersFragment, DailyTimerObserver(this@OffersFragment))
                balanceEvent.observe(this@OffersFragment, BalanceObserver(this@OffersFragment))
            }
        }
    }

    fun onDailyCompleted() {
        showCongratulationsDialog()
    }

    fun onCooldownObserved(time: Long) {
        showCooldownDialog(time)
    }

    fun onBalanceObserved(balance: Int) {
        setToolbarBalance(balance)
    }

    // Only the positive button of the daily_complete dialog has an action, and other tags are
    // ignored.
    override fun onAlertConfirm(tag: String) {
        when (tag) {
            "daily_complete" -> {
                activityHost?.show(false, networks())
            }
        }
    }

    // The negative Rate Us button of the daily_complete dialog opens the store page.
    override fun onAlertCancel(tag: String) {
        when (tag) {
            "daily_complete" -> {
                rateApp()
            }
        }
    }

    // Holds the bonus or spin child last added by onOfferSelected, which onFragmentSelected
    // removes again.
    private var currentFragment: Fragment? = null
    // Stays null until onViewCreated first runs, and the DAILY branch of onOfferSelected depends
    // on it.
    private var viewModel: OffersViewModel? = null
}
