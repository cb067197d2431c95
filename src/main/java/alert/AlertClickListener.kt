package alert

import android.view.View

// Kinds 0 to 2 confirm the alert, kind 3 cancels it.
class AlertClickListener(
	val kind: Int,
	val target: AlertFragment
) : View.OnClickListener {
	override fun onClick(view: View?) {
		// target must have a non-null tag and a listener matching the kind, or a cast or null check
		// throws. Other kinds throw NullPointerException.
		when (kind) {
			0 -> {
				val listener = AlertFragment.getListener(target) as AlertFragment.BaseAlertListener
				listener.onAlertConfirm(target.tag!!)
				target.dismissAllowingStateLoss()
			}
			1 -> {
				val listener = AlertFragment.getListener(target) as AlertFragment.BaseAlertListener
				listener.onAlertConfirm(target.tag!!)
				target.dismissAllowingStateLoss()
			}
			2 -> {
				val listener = AlertFragment.getListener(target) as AlertFragment.BaseAlertListener
				listener.onAlertConfirm(target.tag!!)
				target.dismissAllowingStateLoss()
			}
			3 -> {
				val listener = AlertFragment.getListener(target) as AlertFragment.AlertCancelListener
				listener.onAlertCancel(target.tag!!)
				target.dismissAllowingStateLoss()
			}
			else -> throw NullPointerException()
		}
	}
}
