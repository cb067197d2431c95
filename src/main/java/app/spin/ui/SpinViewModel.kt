/*
 * Holds the spin game's state: lives and the lock start are kept in PrefStore, and LiveData fields
 * carry changes to the fragment. spin either reports the remaining lock time or draws a weighted
 * prize and animates the wheel toward its segment. SpinAnimationListener then spends a life and
 * may start the one-hour lock, and LockCountDownTimer restores five lives when that lock ends.
 * addPrize adds the drawn prize to the stored balance.
 */
package app.spin.ui

import android.os.CountDownTimer
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.RotateAnimation
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cache.PrefStore
import java.util.Random

class SpinViewModel : ViewModel() {
    val livesCounter: PrefStore<Int> = PrefStore<Int>("spin_lives_number_key")
    val timerStartTime: PrefStore<Long> = PrefStore<Long>("spin_timer_start_time_key")
    private val balanceStore: PrefStore<Int> = PrefStore<Int>("balance_key")

    /**
     * Start angle in degrees of the next rotation, kept between spins.
     */
    private var lastAngle = -1f
    /**
     * Drawn by spin, published when the animation ends and credited by addPrize.
     */
    var pendingPrize = 0
    private var lockTimer: CountDownTimer? = null

    val enabledLiveData = MutableLiveData<Boolean>()
    val prizeLiveData = MutableLiveData<Int>()
    val livesLiveData = MutableLiveData<Int>()
    val timerStartLiveData = MutableLiveData<Long>()
    val lockDurationLiveData = MutableLiveData<Long>()
    val balanceLiveData = MutableLiveData<Int>()

    init {
         lastAngle = -1f
    }

    fun spin(spinView: View){
        val timerTime = timerStartTime.get()
        // A lock lasts one hour from the stored start; within it no spin runs, and the
        // milliseconds left are posted instead.
        if (timerTime!=null&&System.currentTimeMillis() < timerTime + 60 * 60 * 1000){
            timerStartLiveData.postValue(timerTime + 60*60*1000 - System.currentTimeMillis())
            return
        }
        // Prize paired with its weight; each prize is repeated by its weight before drawing one
        val likesPrizes = ArrayList<Pair<Int, Int>>()
        likesPrizes.add(Pair(20, 80))
        likesPrizes.add(Pair(40, 80))
        likesPrizes.add(Pair(60, 80))
        likesPrizes.add(Pair(80, 15))
        likesPrizes.add(Pair(100, 15))
        likesPrizes.add(Pair(120, 15))
        likesPrizes.add(Pair(140, 5))
        likesPrizes.add(Pair(160, 5))
        val numbers = ArrayList<Int>()
        for (likePrize in likesPrizes) {
            for (i in 1..likePrize.second) {
                numbers.add(likePrize.first)
            }
        }
        // The table holds 80*3+15*3+5*2 = 295 entries, so 20, 40 and 60 each come up 80 times in
        // 295, and 140 and 160 five times each.
        val randIndex = Random().nextInt(numbers.size)
        pendingPrize = numbers[randIndex]
        val segmentsCount = 8
        val segment: Int
        when (pendingPrize) {
            20 -> segment = 1
            40 -> segment = 2
            60 -> segment = 3
            80 -> segment = 4
            100 -> segment = 5
            120 -> segment = 6
            140 -> segment = 7
            160 -> segment = 8
            else -> segment = 1
        }
        // Stop inside the prize's segment with some jitter, after several full turns
        val segmentAngle = 360 / segmentsCount.toFloat()
        // With eight 45-degree segments, a prize of 60 (segment 3) gives 90 plus a jitter of -22
        // to 22, so 68 to 112 degrees.
        val finalAngle = segment * segmentAngle - segmentAngle + Random().nextInt(45) - 22
        val pivotX = spinView.width / 2.toFloat()
        val pivotY = spinView.height / 2.toFloat()
        val randomness = 10
        // randomness/2*360 is integer math: 5*360 = 1800 degrees, or five extra turns before the
        // wheel comes to rest.
        val animation = RotateAnimation(lastAngle, -finalAngle % 360 - randomness/2 * 360, pivotX, pivotY)
        animation.interpolator = DecelerateInterpolator()
        // The next spin starts where this one rests: the end angle less its five full turns.
        lastAngle = -finalAngle % 360
        animation.duration = 5000
        // fillAfter keeps the wheel at its end angle after the animation finishes.
        animation.fillAfter = true
        animation.setAnimationListener(SpinAnimationListener(this))
        spinView.startAnimation(animation)
    }

    fun addPrize(){
        var balance = balanceStore.get() ?: 0
        if (balance==0) balance = pendingPrize
        else balance += pendingPrize
        balanceStore.put(balance)
        balanceLiveData.postValue(balance)
    }

    fun cancelTimer(){
        if (lockTimer!=null)
            lockTimer?.cancel()
    }

    fun refreshLives(){
        var timerStart = timerStartTime.get() ?: -1
        // -1 means no lock has been recorded, or the countdown has already cleared it.
        if (timerStart != -1.toLong()){
            val timerTime = timerStart + 60 * 60 * 1000
            if (System.currentTimeMillis() > timerTime){
                // The hour passed while the countdown was not running, so the lives are restored
                // here.
                if (livesCounter.get() == 0){
                    livesCounter.put(5)
                    livesLiveData.postValue(5)
                }
            } else {
                startLockTimer(timerTime - System.currentTimeMillis())
            }
        }
        val lives = livesCounter.get() ?: 5
        livesLiveData.postValue(lives)
    }

    fun startLockTimer(timerTime: Long){
        lockTimer = LockCountDownTimer(this, timerTime, timerTime, 1000)
        lockTimer?.start()
    }

    override fun onCleared() {
        if (lockTimer!=null)
            lockTimer?.cancel()
    }
}
