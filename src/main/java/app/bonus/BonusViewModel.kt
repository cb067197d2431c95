/*
 * Grants 200 coins at most once per hour. It stores the balance and the last claim time in
 * PrefStore and reports the result through its three LiveData fields.
 */
package app.bonus

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cache.PrefStore

class BonusViewModel : ViewModel() {

    private val lastGiftTime = PrefStore<Long>("gift_bonus")

    private val balance = PrefStore<Int>("balance_key")

    val completeEvent = MutableLiveData<Unit>()

    val timeLeft = MutableLiveData<Long>()

    val balanceEvent = MutableLiveData<Int>()

    fun claimGift() {

        val lastGiftTime = lastGiftTime.get()

        // 3600 * 1000 is one hour in milliseconds; a first claim with no stored time always
        // succeeds.
        if (lastGiftTime == null || System.currentTimeMillis() > lastGiftTime + 3600 * 1000) {

            var balance = balance.get() ?: 0
            balance += 200

            this.balance.put(balance)

            balanceEvent.value = balance

            this.lastGiftTime.put(System.currentTimeMillis())

            completeEvent.value = Unit

        } else {
            val lastTime = this.lastGiftTime.get()!!

            // Example: claimed at T and retried at T + 600000 leaves 3000000 ms.
            val left = lastTime + 3600 * 1000 - System.currentTimeMillis()

            timeLeft.value = left
        }
    }
}
