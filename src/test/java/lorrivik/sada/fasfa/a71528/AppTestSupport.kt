/*
 * Gives the Robolectric tests one way to reset stored values, drive activities and views, and read
 * dialogs. The helpers that act advance the paused main looper by simulated time, so posted
 * callbacks and delays finish before the tests assert.
 */
package lorrivik.sada.fasfa.a71528

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.ads.AdBaseActivity
import app.ads.AdManager
import app.cache.PrefStore
import app.main.ViewIds
import com.orhanobut.hawk.Hawk
import lorrivik.sada.fasfa.a71528.tutorial.TutorialActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Runs every main-looper task that falls due within millis of simulated time; 0 runs only what is
 * due now.
 */
fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/** Hawk keeps its storage across the tests of one JVM: each test starts from an empty store. */
fun clearStore() {
    PrefStore<Int>("balance_key").get()
    Hawk.deleteAll()
}

/**
 * Reads the stored coin balance, which is null until something pays.
 */
fun balance() = PrefStore<Int>("balance_key").get()

/**
 * setup drives the activity to resumed and visible; the 100 ms idle runs the ad requests it
 * posted.
 */
fun startMain(): ActivityController<MainActivity> =
    Robolectric.buildActivity(MainActivity::class.java).setup().also { idle(100) }

val Activity.root: View get() = window.decorView

fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

fun View.click(id: Int) {
    findViewById<View>(id).performClick()
    idle(100)
}

fun MainActivity.clickOffer(title: String) {
    // Searches only the offer rows currently laid out as children; first throws if no row has that
    // title.
    val list = findViewById<RecyclerView>(ViewIds.offers_recycler_view)
    (0 until list.childCount).map(list::getChildAt).first { it.text(ViewIds.offer_title) == title }.performClick()
}

/** The interstitial that the activity's ad manager holds. */
fun MainActivity.interstitial() =
    (AdBaseActivity::class.java.getDeclaredField("adManager").apply { isAccessible = true }.get(this) as AdManager)
        .loader!!.interstitial

/**
 * Reads the most recent dialog Robolectric recorded, even one that has since been dismissed.
 */
fun dialog(): View = ShadowDialog.getLatestDialog().window!!.decorView

fun dialogShowing(): Boolean = ShadowDialog.getLatestDialog()?.isShowing == true

fun View.timerDigits() =
    listOf(ViewIds.timer1, ViewIds.timer2, ViewIds.timer3, ViewIds.timer4, ViewIds.timer5, ViewIds.timer6)
        .joinToString("") { text(it) }

/** The view of the tutorial page that its pager shows. */
fun TutorialActivity.currentPage(): View {
    val current = findViewById<ViewPager>(ViewIds.pager).currentItem
    // Each page fragment carries its pager position as its id argument.
    return supportFragmentManager.fragments.first { it.requireArguments().getInt("id") == current }.requireView()
}
