package app.context

import android.content.Context
import javax.inject.Provider

/**
 * Provides the application context that the holder keeps.
 */
class AppComponentImpl(holder: AppContextHolder) : AppComponent {
    val contextProvider: Provider<Context> = Provider { holder.context }
}
