package f2

import java.io.Serializable

abstract class d_2<R>(count: Int) : b_2<R>, Serializable {
	/**
	 * The string form comes entirely from e_2.a.a.
	 */
	override fun toString(): String = e_2.a.a(this)
}
