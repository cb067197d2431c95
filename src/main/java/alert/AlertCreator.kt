package alert

import android.content.Context
import android.view.View
import java.io.Serializable

/**
 * Fills an inflated alert view; being Serializable lets it travel in the fragment's argument
 * Bundle.
 */
interface AlertCreator : Serializable {
    fun bindView(view: View, context: Context)
}
