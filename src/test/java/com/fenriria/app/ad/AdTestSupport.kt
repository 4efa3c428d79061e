/*
 * Helpers for the ad tests. resetDjx sets the DJX SDK's static fields back through reflection, and
 * host attaches a fragment to a freshly set-up activity's content view.
 */
package com.fenriria.app.ad

import androidx.fragment.app.Fragment
import com.bytedance.sdk.djx.DJXSdk
import com.fenriria.app.ad.activity.ShortMovieSearchActivity
import com.fenriria.app.core.base.BaseActivity
import org.robolectric.Robolectric

/** The DJX stand-in keeps its state for the JVM: this clears it (not started, no history) for a test. */
fun resetDjx() {
    DJXSdk::class.java.getDeclaredField("started").apply { isAccessible = true }.setBoolean(null, false)
    (DJXSdk::class.java.getDeclaredField("history").apply { isAccessible = true }.get(null) as MutableList<*>).clear()
}

/** Shows the fragment in a plain screen of the app; gives that screen's controller. */
fun host(fragment: Fragment, activity: Class<out BaseActivity> = ShortMovieSearchActivity::class.java) =
    Robolectric.buildActivity(activity).setup().also {
        // commitNow means the fragment's view exists by the time host returns, so callers can call
        // requireView right away.
        it.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    }
