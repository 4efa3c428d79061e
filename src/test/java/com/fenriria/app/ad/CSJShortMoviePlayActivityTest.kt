/*
 * Walks the short drama player for drama 901 through free, locked and unlocked episodes. The drama
 * is put in the static field before launch, with a saved duration of 4 minutes. In the player
 * fragment's LinearLayout, child 1 is the episode label and a click on child 2 moves ahead.
 */
package com.fenriria.app.ad

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.sdk.djx.model.DJXDrama
import com.dj.xny.common.utils.SPUtils
import com.dranevo.app.AppTestRunner
import com.dranevo.app.waitUntil
import com.fenriria.app.ad.activity.CSJShortMoviePlayActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

@RunWith(AppTestRunner::class)
class CSJShortMoviePlayActivityTest {

    /** The kept position opens episode 5 of 5 free ones; the 6th opens the unlock dialog; the reward ad or 确认解锁 unlocks it and closes the dialog. */
    @Test
    fun unlockWithRewardAd() {
        SPUtils.getInstance().putLong("901_duration", 4 * 60_000L)
        CSJShortMoviePlayActivity.drama = DJXDrama(901, "测试剧", "都市", 20, 1)
        val screen = Robolectric.buildActivity(CSJShortMoviePlayActivity::class.java).setup()
        val player = screen.get().supportFragmentManager.findFragmentById(R.id.layout_content)!!.requireView() as LinearLayout
        val episode = player.getChildAt(1) as TextView
        assertEquals("第5集 / 共20集", episode.text)

        player.getChildAt(2).performClick()
        // A dialog that the user backs out of gives way to a new one at the next locked episode.
        ShadowDialog.getLatestDialog().cancel()
        player.getChildAt(2).performClick()
        val unlock = ShadowDialog.getLatestDialog()
        assertTrue(unlock.isShowing)
        unlock.findViewById<View>(R.id.btn_watch_ad).performClick()
        // The reward ad opens asynchronously, so the test polls the shown dialogs for one with a
        // positive button instead of taking the latest.
        waitUntil { ShadowDialog.getShownDialogs().any { it.findViewById<View>(android.R.id.button1) != null } }
        val ad = ShadowDialog.getShownDialogs().first { it.findViewById<View>(android.R.id.button1) != null }
        ad.findViewById<View>(android.R.id.button1).performClick()
        // Pressing button1 before button2 is the path that AdServiceTest shows reporting a plain
        // success.
        ad.findViewById<View>(android.R.id.button2).performClick()
        waitUntil { episode.text == "第6集 / 共20集" }
        assertFalse(unlock.isShowing)

        // The SDK's own unlock (确认解锁) closes the dialog too, and the next locked episode asks again.
        repeat(3) { player.getChildAt(2).performClick() }
        val confirm = ShadowDialog.getLatestDialog()
        // assertNotSame proves that a new dialog was built rather than the earlier one shown
        // again.
        assertNotSame(unlock, confirm)
        confirm.findViewById<View>(R.id.btn_confirm).performClick()
        assertEquals("第9集 / 共20集", episode.text)
        assertFalse(confirm.isShowing)
        repeat(3) { player.getChildAt(2).performClick() }
        assertNotSame(confirm, ShadowDialog.getLatestDialog())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        screen.pause().stop().destroy()
        // Destroying the screen writes the position back under 901_duration; 10 minutes is the
        // value expected after the clicks above.
        assertEquals(10 * 60_000L, SPUtils.getInstance().getLong("901_duration"))
    }
}
