/*
 * Shows the lucky spin screen and renders the view model's state: lives progress, toolbar balance,
 * button enabled state, the win dialog and the lock dialog. Clicks reach the view model through
 * SpinClickListener. The view model posts to its LiveData fields, and the observers registered in
 * onViewCreated update the views. Confirming the win dialog credits the pending prize. The lock
 * countdown is stopped in onPause and rebuilt from the stored start time in onResume.
 */
package app.spin.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.main.ViewIds
import app.ads.AdNetwork
import app.cache.PrefStore
import app.common.show
import alert.AlertFragment
import alert.AlertType
import alert.SingleButtonAlert
import alert.TimerButtonAlert
import base.BaseFragment
import com.aerhasrt.dieamond.cash.R

class SpinFragment : BaseFragment(), AlertFragment.OneButtonListener {
    override fun getLayoutId(): Int {
        return R.layout.spin_fragment
    }

    /**
     * Created once in onViewCreated, where the null check stops observers from being registered
     * twice on the same fragment.
     */
    var viewModel: SpinViewModel? = null

    override fun onPause() {
        super.onPause()
        viewModel?.cancelTimer()
    }

    override fun onResume() {
        super.onResume()
        // Restarts the lock countdown if the stored hour is still running, and republishes the
        // life count.
        viewModel?.refreshLives()
    }

    override fun initViews() {
        val balance = PrefStore<Int>("balance_key").get() ?: 0
        setToolbarBalance(balance)
        setToolbarTitle("Lucky Spin")
        setToolbarIconVisible(true)
        activityHost?.show(
            false,
        arrayOf(AdNetwork.ADCOLONY))
    }

    @SuppressLint("SetTextI18n")
    fun setSpinProgress(lives: Int) {
        var progressBar = requireView().findViewById<ProgressBar>(ViewIds.spin_live_progress_bar)
        // Each life fills 20 units, so five lives give 100 and three give 60.
        progressBar.progress = lives * 20
        var textView = requireView().findViewById<TextView>(ViewIds.spin_progress_text_view)
        textView.text = lives.toString() + "/5"
    }

    fun showWinDialog(prize: Int) {
        val alert = AlertFragment.newBuilder()
                .setType(AlertType.ONE_BUTTON)
                .apply { viewCreator = SingleButtonAlert.create(
                        Pair("title", "Congratulations!"),
                        Pair("text", "You\u2019ve earned " + prize + " likes!"),
                        Pair("positive_text", "OK")) }
                .build()
        // onAlertConfirm matches this tag to credit the prize.
        alert.show(childFragmentManager, "spin_win")
    }

    fun setSpinEnabled(enabled: Boolean) {
        val button = requireView().findViewById<Button>(ViewIds.spin_button)
        button.isEnabled = enabled
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onAlertConfirm(tag: String) {
        // Only the win dialog credits a prize; confirming the lock dialog does nothing here.
        if (tag == "spin_win") {
           viewModel?.addPrize()
           activityHost?.show(false, AdNetwork.values())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews()
        requireView().findViewById<Button>(ViewIds.spin_button).setOnClickListener(SpinClickListener(this))
        if (viewModel == null) {
            viewModel = ViewModelProviders.of(this).get(SpinViewModel::class.java)
            viewModel?.enabledLiveData!!.observe(this, EnabledObserver(this))
            // The prize is taken once shown, so a fragment recreated on the same view model does not
            // show it again.
            viewModel?.prizeLiveData!!.observe(this, Observer<Int?> { prize ->
                prize?.let { showWinDialog(it); viewModel?.prizeLiveData?.value = null }
            })
            viewModel?.livesLiveData!!.observe(this, Observer<Int> { setSpinProgress(it) })
            viewModel?.balanceLiveData!!.observe(this, Observer<Int> { setToolbarBalance(it) })
            // spin posts here when the wheel is tapped during the lock, with the milliseconds
            // left.
            viewModel?.timerStartLiveData!!.observe(this, TimerObserver(this))
        }
    }

    fun showLockDialog(timerTime: Long) {
        val alert = AlertFragment.newBuilder()
                .setType(AlertType.TIMER)
                .apply {
                    // The milliseconds left in the lock, shown against a full one-hour duration.
                    time = timerTime
                    duration = 60 * 60 * 1000
                    viewCreator = TimerButtonAlert.create(
                        Pair("title", "Spin Locked"),
                        Pair("text", "You can earn more\nlikes while Spin Locked"),
                        Pair("positive_text", "Done"))
                }
                .build()
        alert.show(childFragmentManager, "spin_timer")
    }

}
