/*
 * Screen where the user claims a recurring coin bonus. On view creation it gets BonusViewModel
 * once, subscribes three observer classes to the view model's completion, wait-time and balance
 * LiveData, and wires the claim button to the view model. Claim results come back through those
 * observers, which call showCompleteDialog, showTimerDialog or setToolbarBalance. Dialog button
 * presses return through the TwoButtonListener callbacks, which pick the action by the dialog's
 * tag string.
 */
package app.bonus

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.lifecycle.ViewModelProviders
import app.ads.AdNetwork
import alert.AlertFragment
import alert.AlertType
import alert.TimerButtonAlert
import alert.TwoButtonAlert
import base.BaseFragment
import app.cache.PrefStore
import app.common.networks
import app.common.show
import app.main.ViewIds
import com.aerhasrt.dieamond.cash.R

class BonusFragment : BaseFragment(), AlertFragment.TwoButtonListener {

    override fun getLayoutId(): Int = R.layout.bonus_fragment

    var viewModel: BonusViewModel? = null

    override fun initViews() {
        // Reads the same stored balance that BonusViewModel updates; a missing value is shown as
        // 0.
        val balance = PrefStore<Int>("balance_key").get()

        setToolbarBalance(balance ?: 0)
        setToolbarTitle("Time To Bonus")
        setToolbarIconVisible(true)

        activityHost?.show(false, arrayOf(AdNetwork.ADCOLONY))

    }

    fun showCompleteDialog() {
        val twoButtonAlertBuilder = AlertFragment.newBuilder()

        twoButtonAlertBuilder.setType(AlertType.TWO_BUTTON)

        twoButtonAlertBuilder.viewCreator = TwoButtonAlert.create(
        Pair("title", "Congratulations!"),
        Pair("text", "You have earned +200 Coins"),
         Pair("positive_text", "OK"),
        Pair("negative_text", "Rate Us")
        )

        val alertFragment = twoButtonAlertBuilder.build()

        // onAlertConfirm and onAlertCancel act only on this tag, so the string must stay the same
        // in all three places.
        alertFragment.show(childFragmentManager, "daily_complete")
    }

    override fun onAlertConfirm(tag: String) {
        when(tag) {
            "daily_complete" -> {
                activityHost?.show(false, networks())
            }
        }
    }

    override fun onAlertCancel(tag: String) {

        when(tag) {
            "daily_complete" -> {
                // Tries the market: scheme first; if no activity can handle it, falls back to the
                // web store page for the same package.
                val appPackageName = requireContext().packageName
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
                } catch (anfe: ActivityNotFoundException) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
                }
            }
        }
    }


    fun showTimerDialog(time: Long) {

        val builder = AlertFragment.newBuilder()

        // Remaining wait in milliseconds, as computed by BonusViewModel.
        builder.time = time

        builder.setType(AlertType.TIMER)

        builder.viewCreator = TimerButtonAlert.create(
                Pair("title", "Sorry!"),
                Pair("text", "Try the next bonus after"),
                Pair("positive_text", "Done")
        )

        val fragment = builder.build()

        // No case in the alert callbacks matches this tag, so its button triggers no action here.
        fragment.show(childFragmentManager, "daily_error")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The null check stops the observers from being registered again when the view is
        // recreated while this fragment instance survives.
        if (viewModel == null) {
            viewModel = ViewModelProviders.of(this)[BonusViewModel::class.java]

            viewModel!!.completeEvent.observe(this, DailyCompleteObserver(this))
            viewModel!!.timeLeft.observe(this, BalanceTimerObserver(this))
            viewModel!!.balanceEvent.observe(this, BalanceObserver(this))
        }

        // Set on every view creation, because each new view needs its own listener.
        requireView().findViewById<Button>(ViewIds.gift_claim_button).setOnClickListener(BonusClaimClickListener(this))

        return
    }
}
