package f2

import java.io.Serializable
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class d_2<R>(count: Int) : FunctionBase<R>, Serializable {
	/**
	 * The string form comes entirely from Reflection.renderLambdaToString.
	 */
	override fun toString(): String = Reflection.renderLambdaToString(this)
}
