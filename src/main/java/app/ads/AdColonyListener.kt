/*
 * Receives AdColony interstitial events for an AdManager. A filled request stores the ad in the
 * manager's loader. A close requests the next ad, pays the reward when the view was rewarded,
 * records AdColony as the last network and runs the stored callback.
 */
package app.ads

import app.cache.PrefStore
import com.adcolony.sdk.AdColonyInterstitial
import com.adcolony.sdk.AdColonyInterstitialListener
import com.adcolony.sdk.AdColonyZone

class AdColonyListener(val manager: AdManager) : AdColonyInterstitialListener() {
    override fun onOpened(interstitial: AdColonyInterstitial?) {
    }

    override fun onExpiring(interstitial: AdColonyInterstitial?) {
    }

    override fun onRequestFilled(ad: AdColonyInterstitial) {
        manager.loader!!.interstitial = ad;
    }

    override fun onIAPEvent(interstitial: AdColonyInterstitial?, product_id: String?, engagement_type: Int) {
    }

    override fun onClicked(interstitial: AdColonyInterstitial?) {
    }

    override fun onLeftApplication(interstitial: AdColonyInterstitial?) {
    }

    override fun onClosed(interstitial: AdColonyInterstitial?) {
        // Requesting here starts loading the ad for the next show as soon as this one closes.
        manager.loader!!.requestAd()
        manager.run {
            if (isRewarded) {
                // 15f is paid as 15. Setting paidReward to a non-zero value makes the next onResume
                // clear isRewarded.
                paidReward = reward
                activity.onAdReward(reward.toInt())
            }
        }
        PrefStore<AdNetwork>("last_ad_key").put(AdNetwork.ADCOLONY)
        manager.callback()
    }

    override fun onRequestNotFilled(zone: AdColonyZone?) {
    }
}
