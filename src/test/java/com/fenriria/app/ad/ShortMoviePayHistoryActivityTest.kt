/*
 * Checks the short-drama history screen in three states: an error hint, an empty-history hint, and
 * a filled list that grows page by page. All three come from opening the same activity again after
 * the shared setup changes. `waitUntil` polls each step until the async loads land.
 */
package com.fenriria.app.ad

import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.model.DJXDrama
import com.dranevo.app.AppTestRunner
import com.dranevo.app.waitUntil
import com.fenriria.app.ad.activity.CSJShortMoviePlayActivity
import com.fenriria.app.ad.activity.ShortMoviePayHistoryActivity
import com.fenriria.app.ad.adapter.ShortMoviePayHistoryAdapter
import com.fenriria.app.ad.fragment.ShortMovieFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class ShortMoviePayHistoryActivityTest {
    /**
     * Builds, sets up and returns a new activity each time, so each call reads the history again
     * rather than reusing an earlier screen.
     */
    private fun open() = Robolectric.buildActivity(ShortMoviePayHistoryActivity::class.java).setup().get()
    /**
     * Reads the hint as the last child of the state layout. It gives null while that child is not
     * a `TextView`, so the waits below keep polling until the hint view is in place.
     */
    private fun ShortMoviePayHistoryActivity.hint() = findViewById<ViewGroup>(R.id.ll_state_layout).let {
        (it.getChildAt(it.childCount - 1) as? TextView)?.text?.toString()
    }

    /** An error (SDK not started) shows the error view, an empty history its hint, then the watched dramas page by page. */
    @Test
    fun history() {
        resetDjx()
        val error = open()
        // The error hint appears first, before the SDK has been started.
        waitUntil { error.hint() == "加载失败" }

        host(ShortMovieFragment())
        // The next screen opens only once the SDK reports a successful start, so it shows the
        // empty hint rather than the error hint.
        waitUntil { DJXSdk.isStartSuccess() }
        val empty = open()
        waitUntil { empty.hint() == "暂无历史记录" }

        // Setting up a play screen with a drama adds that drama to the history the list reads. Ids
        // 1 to 23 give 23 entries, with 23 the most recent.
        for (id in 1L..23L) {
            CSJShortMoviePlayActivity.drama = DJXDrama(id, "剧$id", "都市", 20, 3)
            Robolectric.buildActivity(CSJShortMoviePlayActivity::class.java).setup()
        }
        val screen = open()
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        // The first load shows only 20 of the 23 entries.
        waitUntil { list.adapter!!.itemCount == 20 }
        // Each load more fetches the next page: two of them give the 3 left and nothing repeated.
        screen.loadData(true)
        waitUntil { list.adapter!!.itemCount == 23 }
        screen.loadData(true)
        shadowOf(Looper.getMainLooper()).idle()
        // Idling the main looper applies any pending update from the last load more. The final
        // list is newest first, 23 down to 1, with no entry repeated.
        assertEquals((23L downTo 1L).toList(), (list.adapter as ShortMoviePayHistoryAdapter).data.map { it.id })
    }
}
