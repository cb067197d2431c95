/*
 * Fills a shared alert layout with a title, a message and one centred confirm button built in
 * code. The create factory copies key-value pairs into a map, and bindView reads the keys "title",
 * "text" and "positive_text" from it. A missing key leaves that view's text null. bindView expects
 * the inflated view to hold the alert_container, alert_title and alert_text ids.
 */
package alert

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.main.ViewIds
import com.aerhasrt.dieamond.cash.R

class SingleButtonAlert(private val texts: Map<String, String>) : AlertCreator {

    override fun bindView(view: View, context: Context) {
        // Vertical orientation stacks the added button under the container's earlier children
        // instead of placing it beside them.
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
        // The positive button in TwoButtonAlert gets this same id.
        button.id = ViewIds.alert_ok
        button.text = texts["positive_text"]
        button.isAllCaps = false

        view.findViewById<TextView>(ViewIds.alert_title).text = texts["title"]
        view.findViewById<TextView>(ViewIds.alert_text).text = texts["text"]

        view.findViewById<LinearLayout>(ViewIds.alert_container).addView(button)
    }

    companion object {
        fun create(vararg params: Pair<String, String>): AlertCreator {
            val texts = HashMap<String, String>()
            for (param in params) {
                // A repeated key keeps the last value passed.
                texts[param.first] = param.second
            }
            return SingleButtonAlert(texts)
        }
    }

}
