/*
 * Screen that lists the face values of one gift card and handles a card purchase against a coin
 * balance kept in PrefStore under "balance_key". newInstance stores the GiftCard in the arguments,
 * and onViewCreated reads it back to feed a vertical CardsAdapter. A click reaches onCardClicked,
 * which either deducts the coins and shows a success alert tagged "send_followers", or shows a
 * shortfall alert tagged "send_followers_error". onAlertConfirm then branches on that tag.
 */
package cards

import alert.AlertFragment
import alert.AlertType
import alert.SingleButtonAlert
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import android.os.Bundle
import android.view.View
import app.main.ViewIds
import app.common.networks
import app.common.show
import app.cache.PrefStore
import base.BaseFragment
import app.giftcard.FaceValue
import app.giftcard.GiftCard
import com.aerhasrt.dieamond.cash.R

class GiftCardFragment : BaseFragment(), CardsAdapter.OnCardClickListener, AlertFragment.OneButtonListener {

    override fun getLayoutId(): Int {
        return R.layout.cards_fragment
    }

    override fun initViews() {
        // An unset balance counts as 0.
        val balance = PrefStore<Int>("balance_key").get() ?: 0
        setToolbarBalance(balance)
        setToolbarTitle("Diamond Cash")
        setToolbarIconVisible(false)
    }

    override fun onAlertConfirm(tag: String) {
        when (tag) {
            "send_followers" -> {
                activityHost?.show(false, networks())
            }
            "send_followers_error" -> {
                // Switches the main pager to its first page.
                requireActivity().findViewById<ViewPager>(ViewIds.main_view_pager).currentItem = 0
            }
        }
    }

    fun onCardClicked(faceValue: FaceValue) {
        val curBalance = PrefStore<Int>("balance_key").get() ?: 0
        // Equality is enough: with 100 coins a 100-coin card succeeds and leaves 0.
        if (curBalance >= faceValue.coins) {
            val alert = AlertFragment.newBuilder().apply {
                setType(AlertType.ONE_BUTTON)
                viewCreator = SingleButtonAlert.create(
                    "title" to "Congratulations!",
                    "text" to "You will get a reward within\n10 business days.",
                    "positive_text" to "OK"
                )
            }
            // show only queues the fragment transaction, so the deduction below runs right away
            // rather than after the user confirms.
            alert.build().show(childFragmentManager, "send_followers")
            // The balance is read again instead of reusing curBalance. For example, 150 coins
            // minus a 100-coin card stores 50.
            val newBalance = (PrefStore<Int>("balance_key").get() ?: 0) - faceValue.coins
            setToolbarBalance(newBalance)
            PrefStore<Int>("balance_key").put(newBalance)
        } else {
            val alert = AlertFragment.newBuilder().apply {
                setType(AlertType.ONE_BUTTON)
                viewCreator = SingleButtonAlert.create(
                    "title" to "Sorry!",
                    "text" to "You don’t have enough coins to get\nthis card at the moment. Required a little\nbit more efforts and you will get it. ",
                    "positive_text" to "More Coins"
                )
            }
            alert.build().show(childFragmentManager, "send_followers_error")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The super call runs initViews, which updates the toolbar before the list is set up.
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(ViewIds.cards_recycler_view).layoutManager =
            LinearLayoutManager(this.context, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(ViewIds.cards_recycler_view).adapter =
            CardsAdapter(
                arguments!!.getSerializable("gift_card_key") as GiftCard,
                this@GiftCardFragment
            )
    }

    companion object {
        fun newInstance(giftCard: GiftCard): GiftCardFragment {
            val giftCardFragment = GiftCardFragment()
            val arguments = Bundle()
            arguments.putSerializable("gift_card_key", giftCard)
            giftCardFragment.arguments = arguments
            return giftCardFragment
        }
    }
}
