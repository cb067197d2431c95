/*
 * When the spin lock's countdown ends, restores five lives, publishes them and clears the stored
 * lock start.
 */
package app.spin.ui

import android.os.CountDownTimer

internal class LockCountDownTimer constructor(private val viewModel: SpinViewModel,
                                              duration: Long, startTime: Long, interval: Long) : CountDownTimer(startTime, interval) {

    override fun onTick(millisUntilFinished: Long) {

    }

    override fun onFinish() {
        viewModel.livesLiveData.postValue(5)
        // -1 marks that no lock is active, which refreshLives checks.
        viewModel.timerStartTime.put(-1)
        viewModel.livesCounter.put(5)
    }
}
