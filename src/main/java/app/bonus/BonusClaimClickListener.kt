/*
 * Sends a claim click to the fragment's view model, and does nothing while it is unset.
 */
package app.bonus

import android.view.View

class BonusClaimClickListener(private val fragment: BonusFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.viewModel?.claimGift()
    }
}
