/*
 * Covers the drama list fragment's paging, its reload on re-attach, a category search, and a start
 * that fails without a readable settings file. ids reads the adapter's current drama ids, and
 * refresh returns the SmartRefreshLayout that drives loading.
 */
package com.fenriria.app.ad

import android.content.res.AssetManager
import android.content.res.Resources
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.dranevo.app.AppTestRunner
import com.dranevo.app.waitUntil
import com.fenriria.app.ad.activity.ShortMovieSearchActivity
import com.fenriria.app.ad.adapter.CSJShortMovieAdapter
import com.fenriria.app.ad.fragment.ShortMovieFragment
import com.fenriria.app.core.base.BaseActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A screen without the app's assets, so the DJX settings file cannot be read. */
class NoAssetsActivity : BaseActivity() {
    /**
     * Returning the system asset manager hides the app's own assets from anything that uses this
     * activity's context.
     */
    override fun getAssets(): AssetManager = Resources.getSystem().assets
}

@RunWith(AppTestRunner::class)
class ShortMovieFragmentTest {
    private fun ShortMovieFragment.ids() = (adapter as CSJShortMovieAdapter).data.map { it.id }
    private fun ShortMovieFragment.refresh() = requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh)

    /** Recommended dramas by pages of 20, load more, a category, and a failed start. */
    @Test
    fun dramaList() {
        val fragment = ShortMovieFragment()
        val screen = host(fragment)
        waitUntil { fragment.ids() == (1L..20L).toList() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the first page's closing delay
        assertTrue(fragment.refresh().autoLoadMore())
        // The first page holds ids 1 to 20. Load more appends only 21 to 36, fewer than a full
        // page of 20, so 36 is the last recommended id.
        waitUntil { fragment.ids() == (1L..36L).toList() }
        // A new view (detached, then attached again) gets the list anew.
        val manager = screen.get().supportFragmentManager
        manager.beginTransaction().detach(fragment).commitNow()
        manager.beginTransaction().attach(fragment).commitNow()
        // Returning to 1..20 shows that the re-attached view loads again from the first page.
        // assertSame then checks that the new RecyclerView gets the same adapter object.
        waitUntil { fragment.ids() == (1L..20L).toList() }
        assertSame(fragment.adapter, fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter)

        val search = screen.get() as ShortMovieSearchActivity
        search.findViewById<EditText>(R.id.et_search).setText("古装")
        search.findViewById<View>(R.id.btn_search).performClick()
        // The 古装 category yields every fourth id from 2: 2, 6, 10 and so on up to 34.
        waitUntil { (search.supportFragmentManager.findFragmentById(R.id.fl_container) as? ShortMovieFragment)?.ids() == (2L..36L step 4).toList() }

        // After resetDjx, the next fragment starts the SDK again. That start fails because
        // NoAssetsActivity cannot supply the settings file.
        resetDjx()
        val failed = ShortMovieFragment()
        host(failed, NoAssetsActivity::class.java)
        assertTrue(failed.refresh().autoRefresh())
        // The layout returning to RefreshState.None shows that the refresh finished despite the
        // failure, leaving the list empty.
        waitUntil { failed.refresh().state == RefreshState.None }
        assertEquals(emptyList<Long>(), failed.ids())
    }
}
