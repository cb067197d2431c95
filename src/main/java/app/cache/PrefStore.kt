package app.cache

import app.context.AppComponentImpl
import com.orhanobut.hawk.Hawk
import lorrivik.sada.fasfa.a71528.App

class PrefStore<T> constructor(private val key: String) {
    companion object {
        /**
         * Runs once, on the first use of any PrefStore, so App.getComponent() must be ready by then.
         */
        init {
            Hawk.init((App.getComponent() as AppComponentImpl).contextProvider.get()).build()
        }
    }

    fun put(value: T) {
        Hawk.put(key, value)
    }

    fun get() = Hawk.get<T>(key) as T?

}
