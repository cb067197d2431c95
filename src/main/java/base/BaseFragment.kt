/*
 * Base for fragments that inflate the layout given by getLayoutId, run initViews once the view
 * exists, and edit toolbar views that live in the host activity. onAttach keeps the host as
 * activityHost only when it implements AdShower; otherwise activityHost stays null. The toolbar
 * setters look views up in the activity, so they need an attached fragment and an activity layout
 * holding those ids.
 */
package base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.main.ViewIds
import app.ads.AdShower

abstract class BaseFragment : Fragment() {

    var activityHost: AdShower? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is AdShower) {
            this.activityHost = context
        }
    }

    abstract fun initViews()
    abstract fun getLayoutId(): Int
    open fun loadData() {}

    fun setToolbarBalance(newValue: Int) {
        requireActivity().findViewById<TextView>(ViewIds.toolbar_balance).text = newValue.toString()

    }

    fun setToolbarTitle(newValue: String) {
        requireActivity().findViewById<TextView>(ViewIds.toolbar_title).text = newValue
    }

    fun setToolbarIconVisible(newValue: Boolean) {
        requireActivity().findViewById<ImageView>(ViewIds.toolbar_icon).visibility = if (newValue) View.VISIBLE else View.INVISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStop() {
        // The icon is hidden every time the fragment stops, whatever a subclass set.
        setToolbarIconVisible(false)
        super.onStop()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews()
    }

}
