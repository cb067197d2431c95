/*
 * Counts down an alert's time, writing the remaining hours, minutes and seconds digit by digit
 * into six TextViews, and dismisses the owning AlertFragment when the count reaches zero.
 */
package alert

import android.os.CountDownTimer
import android.widget.LinearLayout
import android.widget.TextView
import app.main.ViewIds
import java.util.Locale
import java.util.concurrent.TimeUnit

class AlertCountdownTimer(private val owner: AlertFragment,
                          private val timerLayout: LinearLayout,
                          time: Long,
                          millisInFuture: Long,
                          countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onFinish() {
        // Allowing state loss lets the dismissal go through even after the host has saved its
        // state.
        owner.dismissAllowingStateLoss()
    }

    override fun onTick(millisUntilFinished: Long) {
        // Example: 3,725,000 ms gives 1 h, 62 % 60 = 2 min and 3725 - 3720 = 5 s, so "01:02:05";
        // Locale.US keeps the digits ASCII.
        val time = java.lang.String.format(Locale.US, "%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)))

        // Indices 0-1, 3-4 and 6-7 skip the colons, and they line up only while the hour count
        // stays below 100.
        timerLayout.findViewById<TextView>(ViewIds.timer1).text = time[0].toString()
        timerLayout.findViewById<TextView>(ViewIds.timer2).text = time[1].toString()
        timerLayout.findViewById<TextView>(ViewIds.timer3).text = time[3].toString()
        timerLayout.findViewById<TextView>(ViewIds.timer4).text = time[4].toString()
        timerLayout.findViewById<TextView>(ViewIds.timer5).text = time[6].toString()
        timerLayout.findViewById<TextView>(ViewIds.timer6).text = time[7].toString()
    }
}
