/*
 * Enforces the daily-bonus rule: claimDailyBonus reads and writes the stored balance and
 * last-claim time, then reports the result through three LiveData fields that the offers fragment
 * observes. A successful claim updates the balance and completion event, and a refused claim
 * reports the remaining cooldown.
 */
package app.offers

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cache.PrefStore

class OffersViewModel : ViewModel() {

    private val balance = PrefStore<Int>("balance_key")
    private val dailyBonusTime = PrefStore<Long>("daily_bonus")
    val dailyCompleteEvent = MutableLiveData<Unit>()
    val cooldownEvent = MutableLiveData<Long>()
    val balanceEvent = MutableLiveData<Int>()

    // Grants the bonus at most once per 24 hours, otherwise reports the remaining time
    fun claimDailyBonus() {
        val lastBonusTime = dailyBonusTime.get()
        // 86,400,000 ms. A claim needs strictly more than this since the last one, so a claim
        // exactly 24 hours later is refused.
        val dayInMillis = 24 * 60 * 60 * 1000L
        val isEligibleForBonus = lastBonusTime == null || System.currentTimeMillis() > lastBonusTime + dayInMillis
        if (isEligibleForBonus) {
            val bonus = 60
            // For example, a stored 100 gives 160, and a missing balance counts as 0, which gives
            // 60.
            val newBalance = (balance.get() ?: 0) + bonus
            balance.put(newBalance)
            // The balance is published before the completion event, so the toolbar updates before
            // the dialog. Setting value requires the main thread.
            balanceEvent.value = newBalance
            dailyBonusTime.put(System.currentTimeMillis())
            dailyCompleteEvent.value = Unit
        } else {
            // This read is non-null, because a null first read takes the eligible branch. For
            // example, a last claim at T with now at T plus one hour gives 82,800,000 ms left.
            val timeToAdd = dailyBonusTime.get()!! + dayInMillis - System.currentTimeMillis()
            cooldownEvent.value = timeToAdd
        }
    }

}
