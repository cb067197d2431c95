/*
 * Reads the AdColony app and zone ids from resources, configures the SDK and requests
 * interstitials whose events go to the given listener.
 */
package app.ads

import android.app.Activity
import com.adcolony.sdk.AdColony
import com.adcolony.sdk.AdColonyInterstitial
import com.adcolony.sdk.AdColonyInterstitialListener
import com.aerhasrt.dieamond.cash.R

class AdColonyLoader(val activity: Activity, var listener: AdColonyInterstitialListener) {

    var appId: String? = null
    var zoneId: String? = null
    var interstitial: AdColonyInterstitial? = null

    init {
        appId = activity.getString(R.string.ad_colony_app_id)
        zoneId = activity.getString(R.string.ad_colony_zone_id)

        appId?.let {
            AdColony.configure(activity, it, zoneId)
        }

        // The first request is made during construction, before AdManager has stored this loader.
        requestAd()
    }

    fun requestAd() {
        zoneId = null
        zoneId = activity.getString(R.string.ad_colony_zone_id)
        zoneId?.let {
            AdColony.requestInterstitial(zoneId, listener)
        }
    }
}
