/*
 * Tab screen that lists six gift cards in a two-column grid and opens a detail fragment for the
 * card the user taps. openDetail adds the detail over fragment_container with a back-stack entry
 * and keeps a reference to it. onFragmentSelected uses that reference to remove the detail when
 * the tab is selected again. The toolbar shows the stored balance, and the icon is hidden on init
 * and on deselection.
 */
package app.giftcard

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import app.cache.PrefStore
import cards.GiftCardFragment
import app.common.faceValues
import app.main.ViewIds
import com.aerhasrt.dieamond.cash.R
import lorrivik.sada.fasfa.a71528.MainActivity

class GiftCardsFragment : BaseFragment(), GiftCardAdapter.OnGiftCardClickListener, MainActivity.FragmentLifecycle {

    /**
     * Holds only the most recently opened detail; details opened before it are not tracked here.
     */
    private var giftCardDetailFragment: GiftCardFragment? = null

    override fun initViews() {
        val balance = PrefStore<Int>("balance_key").get()

        setToolbarBalance(balance ?: 0)

        setToolbarTitle("Diamond Cash")

        setToolbarIconVisible(false)
    }

    override fun getLayoutId(): Int {
        return R.layout.gift_cards_fragment
    }

    fun openDetail(card: GiftCard) {
        giftCardDetailFragment = GiftCardFragment.newInstance(card)

        // fragmentManager is null when the fragment is detached, and then every transaction step
        // below is skipped.
        val fragmentTrans = fragmentManager?.beginTransaction()

        // Using add instead of replace keeps this list underneath, and the back-stack entry lets
        // Back pop the detail.
        fragmentTrans?.add(R.id.fragment_container, giftCardDetailFragment!!)

        fragmentTrans?.addToBackStack(null)
        fragmentTrans?.commit()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<RecyclerView>(ViewIds.gift_cards_recycler_view).apply {
            layoutManager = GridLayoutManager(requireContext(), 2)
            // The order of the list sets each card's position, which the adapter also uses as its
            // view type.
            adapter = GiftCardAdapter(mutableListOf<GiftCard>().apply {

                add(GiftCard(R.drawable.psn_giftcard, faceValues()))
                add(GiftCard(R.drawable.amazon_giftcard, faceValues()))
                add(GiftCard(R.drawable.gift_card_google_play, faceValues()))
                add(GiftCard(R.drawable.gift_card_steam, faceValues()))

                add(GiftCard(R.drawable.group_3, faceValues()))
                add(GiftCard(R.drawable.gift_card_pay_pal, faceValues()))
            }, this@GiftCardsFragment)
        }
    }

    override fun onFragmentSelected() {

        giftCardDetailFragment?.run {
            val fragmentTrans = this@GiftCardsFragment.fragmentManager?.beginTransaction()

            fragmentTrans?.remove(this)

            fragmentTrans?.commit()

            // Runs the removal right away, so the list is visible as soon as the tab is selected.
            this@GiftCardsFragment.fragmentManager?.executePendingTransactions()
        }

    }

    override fun onFragmentDeselected() {
        setToolbarIconVisible(false)
    }

}
