package f

import java.io.Serializable

data class d_2<out A, out B>(val a: A, val b: B) : Serializable {
	/**
	 * Prints as "(a, b)", e.g. d_2(1, "x") gives (1, x).
	 */
	override fun toString(): String = "($a, $b)"
}
