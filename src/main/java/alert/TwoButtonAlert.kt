/*
 * Fills the alert layout with a title, a message and a row of two buttons: a negative one with the
 * alert_cancel id and a positive one with alert_ok. The container is made horizontal. Each button
 * gets a fixed width from alert_two_button_width, wrap-content height and equal start and end
 * margins. Texts come from the "title", "text", "positive_text" and "negative_text" keys of the
 * map built by create. An absent key leaves that text null.
 */
package alert

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.main.ViewIds
import com.aerhasrt.dieamond.cash.R

class TwoButtonAlert(private val texts: Map<String, String>) : AlertCreator {

    override fun bindView(view: View, context: Context) {
        // Horizontal orientation places the two buttons side by side instead of stacked.
        view.findViewById<LinearLayout>(ViewIds.alert_container).orientation = LinearLayout.HORIZONTAL

        view.findViewById<TextView>(ViewIds.alert_title).text = texts["title"]
        view.findViewById<TextView>(ViewIds.alert_text).text = texts["text"]

        val buttonPositive = Button(context)
        val lParamsPositive = LinearLayout.LayoutParams(
            context.resources.getDimension(R.dimen.alert_two_button_width).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Both buttons use this dimension for both margins, so the gap between the buttons is
        // twice its value.
        lParamsPositive.marginEnd = context.resources.getDimension(R.dimen.daily_back_radius).toInt()
        lParamsPositive.marginStart = context.resources.getDimension(R.dimen.daily_back_radius).toInt()
        // In a horizontal LinearLayout only the vertical gravity bits affect a child, so START and
        // END do not decide which side each button lands on. The add order decides that.
        lParamsPositive.gravity = Gravity.START
        buttonPositive.layoutParams = lParamsPositive
        buttonPositive.background = context.resources.getDrawable(R.drawable.positive_button_shape)
        buttonPositive.textSize = 14f
        buttonPositive.setTextColor(Color.WHITE)
        buttonPositive.setTypeface(Typeface.SANS_SERIF)
        // SingleButtonAlert gives its button this same id.
        buttonPositive.id = ViewIds.alert_ok
        buttonPositive.text = texts["positive_text"]
        buttonPositive.isAllCaps = false

        val buttonNegative = Button(context)
        val lParamsNegative = LinearLayout.LayoutParams(
            context.resources.getDimension(R.dimen.alert_two_button_width).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        lParamsNegative.marginEnd = context.resources.getDimension(R.dimen.daily_back_radius).toInt()
        lParamsNegative.marginStart = context.resources.getDimension(R.dimen.daily_back_radius).toInt()
        lParamsNegative.gravity = Gravity.END
        buttonNegative.layoutParams = lParamsNegative
        buttonNegative.background = context.resources.getDrawable(R.drawable.negative_button_shape)
        buttonNegative.textSize = 14f
        buttonNegative.setTextColor(Color.WHITE)
        buttonNegative.setTypeface(Typeface.SANS_SERIF)
        buttonNegative.id = ViewIds.alert_cancel
        buttonNegative.text = texts["negative_text"]
        buttonNegative.isAllCaps = false

        // The negative button is added first, so it appears at the start of the row and the
        // positive one at the end.
        view.findViewById<LinearLayout>(ViewIds.alert_container).addView(buttonNegative)
        view.findViewById<LinearLayout>(ViewIds.alert_container).addView(buttonPositive)
    }

    companion object {
        fun create(vararg params: Pair<String, String>): AlertCreator {
            val texts = HashMap<String, String>()
            for (param in params) {
                texts[param.first] = param.second
            }
            return TwoButtonAlert(texts)
        }
    }
}
