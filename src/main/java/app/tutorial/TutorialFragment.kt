/*
 * One tutorial page whose id and layout come from its arguments. newInstance stores both, and
 * onAttach takes the host as listener if it implements ItemSelectListener. onCreateView inflates
 * the layout and wires its button to TutorialClickListener, which reports the id back.
 */
package app.tutorial

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.aerhasrt.dieamond.cash.R
import java.io.Serializable

class TutorialFragment : Fragment() {

    interface ItemSelectListener : Serializable {

        fun onItemSelected(index: Int)

    }

    companion object {

        fun newInstance(id: Int, layoutRes: Int): TutorialFragment {
            val f = TutorialFragment()
            val b = Bundle()
            b.putInt("id", id)
            b.putInt("layout_res", layoutRes)
            f.arguments = b
            return f
        }

    }

    /**
     * Stays null when the host does not implement ItemSelectListener, so button clicks are then
     * ignored.
     */
    var listener: ItemSelectListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is ItemSelectListener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without arguments the first tutorial layout is used; the layout's root must be a
        // ConstraintLayout holding a Button with id button, or the cast and lookup below fail.
        val resource = arguments?.getInt("layout_res") ?: R.layout.tutorial1_fragment
        val rootView = inflater.inflate(resource, container, false) as ConstraintLayout
        val button = rootView.findViewById<Button>(R.id.button)
        button.setOnClickListener(TutorialClickListener(this))
        return rootView
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
