/*
 * Builds the same one-button alert as SingleButtonAlert, but with an inflated timer layout above
 * the button. bindView sets the title and message and inflates timer_layout. It gives the timer
 * the timer_layout id and a bottom margin, then adds the timer and the button to the vertical
 * container in that order. The button gets the alert_timer_ok id, which differs from the alert_ok
 * id the other alerts give their positive button.
 */
package alert

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.main.ViewIds
import com.aerhasrt.dieamond.cash.R

class TimerButtonAlert(private val texts: Map<String, String>) : AlertCreator {

    override fun bindView(view: View, context: Context) {
        view.findViewById<LinearLayout>(ViewIds.alert_container).orientation = LinearLayout.VERTICAL

        val button = Button(context)
        val lParams = LinearLayout.LayoutParams(
            context.resources.getDimension(R.dimen.alert_button_width).toInt(),
            context.resources.getDimension(R.dimen.alert_button_height).toInt()
        )
        lParams.gravity = Gravity.CENTER
        button.layoutParams = lParams
        button.background = context.resources.getDrawable(R.drawable.positive_button_shape)
        button.textSize = 16.7f
        button.setTextColor(Color.WHITE)
        button.setTypeface(Typeface.SANS_SERIF)
        button.id = ViewIds.alert_timer_ok
        button.text = texts["positive_text"]
        button.isAllCaps = false

        view.findViewById<TextView>(ViewIds.alert_title).text = texts["title"]
        view.findViewById<TextView>(ViewIds.alert_text).text = texts["text"]

        // The throwaway LinearLayout parent lets the inflater build LinearLayout params from the
        // XML without attaching the view, since attachToRoot is false. Those params are replaced
        // just below.
        val timerLayout = LayoutInflater.from(context).inflate(
            R.layout.timer_layout,
            LinearLayout(context),
            false
        )
        val timerLayoutParams =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        timerLayoutParams.gravity = Gravity.CENTER_HORIZONTAL
        timerLayoutParams.bottomMargin = context.resources.getDimension(R.dimen.timer_bottom_margin).toInt()
        timerLayout.id = ViewIds.timer_layout
        timerLayout.layoutParams = timerLayoutParams

        // The timer is added before the button, so in the vertical container it sits above it.
        view.findViewById<LinearLayout>(ViewIds.alert_container).addView(timerLayout)
        view.findViewById<LinearLayout>(ViewIds.alert_container).addView(button)
    }

    companion object {
        fun create(vararg params: Pair<String, String>): AlertCreator {
            val texts = HashMap<String, String>()
            for (param in params) {
                // Later pairs with the same key overwrite earlier ones.
                texts[param.first] = param.second
            }
            return TimerButtonAlert(texts)
        }
    }

}
