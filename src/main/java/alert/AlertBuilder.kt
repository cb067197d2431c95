/*
 * Packs an alert's view creator, type and timing into the arguments Bundle of a new AlertFragment,
 * which reads them back by the same keys; viewCreator and setType must both be set before build.
 */
package alert

import android.os.Bundle

class AlertBuilder {
    var duration: Long = 0L
    var time: Long = 0L
    lateinit var viewCreator: AlertCreator
    private lateinit var type: AlertType

    fun setType(type: AlertType) = apply { this.type = type }

    fun build() = AlertFragment().apply {
        arguments = Bundle().also { bundle ->
            bundle.putLong("time", time)
            bundle.putLong("duration", duration)
            bundle.putSerializable("view_creator", viewCreator)
            bundle.putSerializable("type", type)
        }
    }
}
