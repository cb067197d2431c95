/*
 * Page listener that writes one error-level log line under the tag "pages" for each pager event;
 * only the scroll-state callback includes its value, and positions and offsets are dropped.
 */
package app.tutorial

import android.util.Log
import androidx.viewpager.widget.ViewPager

class PageChangeLogger : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {
        Log.e("pages", "onPageScrollChanged + $state")
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        Log.e("pages", "onPageScrolled")
    }

    override fun onPageSelected(position: Int) {
        Log.e("pages", "onPageSelected")
    }
}
