/*
 * Ties the wheel animation to the spin state. The button is disabled while the wheel turns. When
 * the animation ends, the drawn prize is published and one life is spent, and reaching zero starts
 * a one-hour lock.
 */
package app.spin.ui

import android.util.Log
import android.view.animation.Animation

internal class SpinAnimationListener constructor(private val viewModel: SpinViewModel) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
        viewModel.enabledLiveData.postValue(false)
    }

    override fun onAnimationEnd(animation: Animation) {
        viewModel.prizeLiveData.postValue(viewModel.pendingPrize)
        viewModel.enabledLiveData.postValue(true)
        viewModel.livesCounter.put(dispenseLife(viewModel))
        // At zero lives, the lock start is stored so that spin and refreshLives can measure the
        // hour, then the countdown begins.
        if (viewModel.livesCounter.get()==0){
            viewModel.lockDurationLiveData.postValue(60 * 60 * 1000)
            viewModel.timerStartTime.put(System.currentTimeMillis())
            viewModel.startLockTimer(60 * 60 * 1000 );
        }
    }

    private fun dispenseLife(viewModel: SpinViewModel) : Int {
     // A missing stored count reads as the full five.
     var spinNumber = viewModel.livesCounter.get() ?: 5
     spinNumber--
     viewModel.livesLiveData.postValue(spinNumber)
     return spinNumber
    }

    override fun onAnimationRepeat(animation: Animation) {
        Log.e("animation_repeat", "animation repeat")
    }
}
