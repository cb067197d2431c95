/*
 * Base activity that owns an AdManager, forwards lifecycle events to it and implements AdShower to
 * play AdColony interstitials. Before a free view it checks connectivity with a DNS lookup limited
 * to 1000 ms. It then tries each requested network in order and returns true on the first ad that
 * shows. A failure ends in an alert when the view is free. A finished rewarded view reaches
 * subclasses through onAdReward, which AdColonyListener calls.
 */
package app.ads

import alert.AlertFragment
import alert.AlertType
import alert.SingleButtonAlert
import alert.TextAlertCreator
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.main.InternetChecker
import java.net.InetAddress
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

abstract class AdBaseActivity : FragmentActivity(), AdShower, AlertFragment.OneButtonListener {
    private lateinit var adManager: AdManager

    abstract fun onAdReward(amount: Int)

    override fun onAlertConfirm(tag: String) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        adManager.handleResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adManager = AdManager(this)
    }

    override fun onPause() {
        super.onPause()
        adManager.pause()
    }

    override fun onResume() {
        super.onResume()
        // Requests a fresh interstitial when none is loaded or the loaded one has expired, so show
        // finds one ready.
        val interstitial = adManager.loader!!.interstitial
        if (interstitial == null || interstitial.isExpired) {
            adManager.loader!!.requestAd()
        }
        // After a rewarded close, onClosed has set paidReward to the reward, so this resume clears
        // isRewarded. In both cases paidReward returns to 0.
        if (adManager.isRewarded) {
            if (adManager.paidReward != 0f) {
                adManager.isRewarded = false
            }
            adManager.paidReward = 0f
        }
    }

    override fun show(isFree: Boolean, ads: Array<AdNetwork>, callback: () -> Unit): Boolean {
        if (isFree) {
            var inetAddress: InetAddress? = null
            try {
                // The lookup runs on its own thread so the wait can be bounded, and shutdown lets
                // that thread end once the task finishes.
                val executorService = Executors.newSingleThreadExecutor()
                val future: Future<InetAddress> = executorService.submit(InternetChecker.instance)
                executorService.shutdown()
                // Blocks the calling thread for at most 1000 ms; a timeout, an interruption or a
                // failed lookup leaves inetAddress null.
                inetAddress = future.get(1000, TimeUnit.MILLISECONDS)
                future.cancel(true)
            } catch (e: InterruptedException) {
            } catch (e: ExecutionException) {
            } catch (e: TimeoutException) {
            }
            // When the lookup fails, a one-button alert the user cannot cancel is shown and no ad
            // is tried.
            if (inetAddress == null || inetAddress.equals("")) {
                val alert = AlertFragment.newBuilder()
                        .setType(AlertType.ONE_BUTTON)
                        .apply {
                            viewCreator = SingleButtonAlert.create("text" to "Check your connection and\nre-open the app",
                                    "title" to "No Internet Connection",
                                    "positive_text" to "OK")
                        }
                        .build()
                        .apply { isCancelable = false }
                alert.show(supportFragmentManager, "internet_alert")
                return false
            }
        }
        // The callback is stored before any ad is shown because AdColonyListener.onClosed runs it
        // when the ad closes.
        adManager.callback = callback
        for (network in ads) {
            val loader = adManager.loader
            var result = false
            when (network) {
                AdNetwork.ADCOLONY -> {
                    // Only a loader with both ids is tried, and an interstitial that is not loaded
                    // or has expired leaves result false.
                    if (loader != null && loader.zoneId != null && loader.appId != null) {
                        // isRewarded mirrors isFree, so onClosed pays a reward only for free
                        // views.
                        adManager.isRewarded = isFree
                        val interstitial = loader.interstitial
                        if (interstitial != null && !interstitial.isExpired) {
                            result = interstitial.show()
                        }
                    }
                }
            }
            if (!result) {
                // Networks are compared by value, so with repeated entries the first match of the
                // last network already ends the loop, and an empty array returns false with no
                // alert.
                if (network == ads.last()) {
                    // Only free views tell the user that no video is available.
                    if (isFree) {
                        val alert = AlertFragment.newBuilder()
                                .setType(AlertType.EMPTY)
                                .apply {
                                    viewCreator = TextAlertCreator.of("text" to "Sorry, no videos available now.\nTry again later")
                                }
                                .build()
                        alert.show(supportFragmentManager, "internet_alert")
                    }
                    return false
                }
                continue
            }
            return true
        }
        return false
    }
}
