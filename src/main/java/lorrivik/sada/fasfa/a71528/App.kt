/*
 * Builds the app-wide component from a context holder in onCreate and exposes it statically
 * through getComponent, which throws if called before that assignment has run.
 */
package lorrivik.sada.fasfa.a71528

import android.app.Application
import app.context.AppComponent
import app.context.AppComponentImpl
import app.context.AppContextHolder

class App: Application() {

    companion object {

        private lateinit var component: AppComponent

        fun getComponent() = component

    }

    override fun onCreate() {
        super.onCreate()

        val holder = AppContextHolder(this)
        component = AppComponentImpl(holder)
    }

}
