/*
 * Holds the ad state that AdBaseActivity and AdColonyListener both read and write: the loader, the
 * reward flag and amount, and the callback for the next closed ad.
 */
package app.ads

import android.content.Intent

class AdManager(val activity: AdBaseActivity) : AdLifecycle, AdResultHandler {
    var loader: AdColonyLoader? = null
    var isRewarded = false
    var paidReward: Float = 0f
    val reward: Float = 15f
    var callback: () -> Unit = {}

    init {
        loader = AdColonyLoader(activity, AdColonyListener(this@AdManager))
    }

    override fun pause() {}
    override fun handleResult(requestCode: Int, resultCode: Int, data: Intent?) {}
}
