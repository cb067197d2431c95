/*
 * Runs a three-page tutorial pager. onCreate builds one TutorialFragment per layout and hands them
 * to TutorialPagerAdapter. onItemSelected either moves the pager forward one page or, from the
 * last page, opens MainActivity and finishes this activity.
 */
package lorrivik.sada.fasfa.a71528.tutorial

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.main.ViewIds
import app.tutorial.PageChangeLogger
import app.tutorial.TutorialFragment
import com.aerhasrt.dieamond.cash.R
import lorrivik.sada.fasfa.a71528.MainActivity

class TutorialActivity : FragmentActivity(), TutorialFragment.ItemSelectListener {
	override fun onItemSelected(position: Int) {
		// Position 2 is the last of the three pages, so selecting it leaves the tutorial, and
		// finish() takes this activity off the back stack.
		if (position == 2) {
			startActivity(Intent(this, MainActivity::class.java))
			finish()
		} else {
			// Moves to the following page with smooth scrolling; selecting on page 0 shows page 1.
			findViewById<ViewPager>(ViewIds.pager).setCurrentItem(position + 1, true)
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.tutorial_screen)
		val pager = findViewById<ViewPager>(ViewIds.pager)
		val fragments = ArrayList<TutorialFragment>()
		val source = ArrayList<Int>()
			.apply {
				add(R.layout.tutorial1_fragment)
				add(R.layout.tutorial2_fragment)
				add(R.layout.tutorial3_fragment)
			}
		// Each fragment receives its page index together with its layout.
		source.indices.forEach { i ->
			fragments.add(TutorialFragment.newInstance(i, source[i]))
		}
		pager.adapter = TutorialPagerAdapter(fragments, supportFragmentManager)
		findViewById<ViewPager>(ViewIds.pager).addOnPageChangeListener(PageChangeLogger())
	}

	private inner class TutorialPagerAdapter(
		val fragments: List<TutorialFragment>,
		fm: FragmentManager
	) : FragmentPagerAdapter(fm) {
		override fun getItem(position: Int): Fragment = fragments[position]
		/**
		 * The fixed count of 3 must match the size of fragments; a smaller list would make getItem
		 * throw.
		 */
		override fun getCount(): Int = 3
	}
}
