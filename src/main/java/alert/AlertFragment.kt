/*
 * Shows a dialog whose content is bound by an AlertCreator and whose buttons are wired by an
 * AlertType, both read from the arguments AlertBuilder writes. On attach it picks a
 * OneButtonListener or TwoButtonListener from its target fragment, its parent fragment or its host
 * context. For the timer type it runs an AlertCountdownTimer that closes the dialog when time runs
 * out, and it cancels that timer in onStop.
 */
package alert

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.main.ViewIds
import com.aerhasrt.dieamond.cash.R
import java.io.Serializable

class AlertFragment : DialogFragment() {
    var listener: AlertCallback? = null
    var timer: CountDownTimer? = null

    interface AlertCallback : Serializable

    interface BaseAlertListener {
        fun onAlertConfirm(tag: String)
    }

    interface AlertCancelListener {
        fun onAlertCancel(tag: String)
    }

    interface OneButtonListener : BaseAlertListener, AlertCallback

    interface TwoButtonListener : BaseAlertListener, AlertCancelListener, AlertCallback

    override fun onStart() {
        super.onStart()

        // A transparent window background lets only the inflated layout's own background show.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val lp = dialog?.window?.attributes
        resources.displayMetrics.widthPixels.toDouble().let {
            // COMPLEX_UNIT_PX returns the value unchanged, so a screen 1080 px wide gives a dialog
            // 972 px wide.
            lp?.width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                    (it * 0.9).toFloat(), resources.displayMetrics).toInt()
        }
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        // The changed attributes take effect only once they are assigned back to the window.
        dialog?.window?.attributes = lp
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStop() {
        super.onStop()
        // Stops the ticks and the timed dismissal while the fragment is not started.
        timer?.cancel()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A target fragment, or else the fragment whose child manager shows this alert, takes
        // precedence over the host context. If it implements neither listener, the context is
        // never checked and listener stays null.
        val target = targetFragment ?: parentFragment
        when {
            target != null -> {
                when (target) {
                    is OneButtonListener -> listener = target
                    is TwoButtonListener -> listener = target
                }
            }
            context is OneButtonListener -> listener = context
            context is TwoButtonListener -> listener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.alert_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both casts throw if the arguments lack these entries, so the fragment needs arguments
        // like those AlertBuilder.build writes.
        val creator = arguments?.get("view_creator") as AlertCreator
        creator.bindView(view, requireContext())
        val type = arguments?.getSerializable("type") as AlertType

        // EMPTY wires no buttons, so only the creator's binding applies.
        when (type) {
            AlertType.ONE_BUTTON -> {
                val okButton = this.view!!.findViewById<Button>(ViewIds.alert_ok)
                // Each button gets its own code, from 0 to 3, passed to AlertClickListener
                // together with this fragment.
                okButton.setOnClickListener(AlertClickListener(0, this))
            }
            AlertType.TIMER -> {
                val okButton = this.view!!.findViewById<Button>(ViewIds.alert_timer_ok)
                okButton.setOnClickListener(AlertClickListener(1, this))
                // getLong returns 0 for a missing key, so these are null only when arguments is
                // null, and then startTimer returns without starting anything.
                val timer = arguments?.getLong("time")
                val duration = arguments?.getLong("duration")
                startTimer(timer, duration, null, null)
            }
            AlertType.TWO_BUTTON -> {
                val okButton = this.view!!.findViewById<Button>(ViewIds.alert_ok)
                okButton.setOnClickListener(AlertClickListener(2, this))
                val cancelButton = this.view!!.findViewById<Button>(ViewIds.alert_cancel)
                cancelButton.setOnClickListener(AlertClickListener(3, this))
            }
            else -> {
            }
        }
    }

    private fun startTimer(timer: Long?, duration: Long?, timerText: TextView?, pbCircle: ProgressBar?) {
        if (timer == null || duration == null)
            return

        val timerLayout = this.view!!.findViewById<LinearLayout>(ViewIds.timer_layout)
        // The countdown runs for the time argument and ticks every 1000 ms, and the reference is
        // kept so that onStop can cancel it.
        this.timer = AlertCountdownTimer(this, timerLayout, timer, timer, 1000).apply { start() }
    }

    companion object {
        /**
         * Gives code in the same module read access to the listener chosen in onAttach.
         */
        internal fun getListener(alert: AlertFragment) = alert.listener

        fun newBuilder() = AlertBuilder()
    }
}
