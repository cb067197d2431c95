/*
 * Binds a plain-text alert by hiding the title and the container and putting the "text" parameter
 * into the message view.
 */
package alert

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.main.ViewIds

class TextAlertCreator private constructor(private val params: Map<String, String>) : AlertCreator {
    companion object {
        fun of(vararg params: Pair<String, String>): AlertCreator {
            // Pairs are copied in order, so a repeated key keeps its last value.
            val paramsMap = HashMap<String, String>().apply {
                params.forEach { pair ->
                    put(pair.first, pair.second)
                }
            }
            return TextAlertCreator(paramsMap)
        }
    }

    override fun bindView(view: View, context: Context) {
        val alertTitle = view.findViewById<TextView>(ViewIds.alert_title)
        alertTitle.visibility = View.GONE
        val alertContainer = view.findViewById<LinearLayout>(ViewIds.alert_container)
        alertContainer.visibility = View.GONE
        val alertText = view.findViewById<TextView>(ViewIds.alert_text)
        // A missing "text" key gives null, which leaves the message empty.
        alertText.text = params["text"]
    }
}
