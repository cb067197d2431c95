package app.cache

import app.context.AppComponentImpl
import b.e.a.g
import lorrivik.sada.fasfa.a71528.App

class PrefStore<T> constructor(private val key: String) {
    companion object {
        /**
         * Runs once, on the first use of any PrefStore, so App.component must be ready by then.
         */
        init {
            g.a(g.a((App.component as AppComponentImpl).contextProvider.get()))
        }
    }

    fun put(value: T) {
        g.a_4.a(key, value)
    }

    operator fun get() = g.a_4.a<T>(key) as T

}
