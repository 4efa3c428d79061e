/*
 * Checks two parts of the common module under the app's test runner. The first is how the API base
 * URL is chosen among an in-memory override, the stored preference and the bundled resource. The
 * second is that the loading dialog shows with its ring animating and goes away when dismissed.
 */
package com.dj.xny.common

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.dj.xny.common.base.BaseApp
import com.dj.xny.common.dialog.LoadingDialog
import com.dj.xny.common.utils.Constant
import com.dj.xny.common.utils.LVCircularRing
import com.dj.xny.common.utils.SPUtils
import com.dranevo.app.AppTestRunner
import com.fenriria.app.common.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class CommonTest {
    @Test
    fun apiUrlIsTheOverrideElseTheResourceWhichIsStored() {
        // With the override cleared, a stored preference wins over the bundled resource.
        BaseApp.updateApiUrl(null)
        SPUtils.getInstance().putString(Constant.baseApiUrlKey, "http://127.0.0.1:9")
        assertEquals("http://127.0.0.1:9", BaseApp.resolveApiUrl())

        BaseApp.updateApiUrl(null)
        SPUtils.getInstance().putString(Constant.baseApiUrlKey, null)
        // With neither an override nor a stored value, resolution falls back to the resource
        // string and also writes that string back into the preference.
        val bundled = BaseApp.getContext().getString(R.string.base_api_url)
        assertEquals(bundled, BaseApp.resolveApiUrl())
        assertEquals(bundled, SPUtils.getInstance().getString(Constant.baseApiUrlKey))
    }

    @Test
    fun loadingDialogShowsWithTurningRingAndDismisses() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = LoadingDialog()
        dialog.show(activity.supportFragmentManager)
        // Idling the main looper runs the pending fragment transaction, so the dialog is actually
        // showing before the assertions.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.dialog!!.isShowing)
        assertNotNull(dialog.requireView().findViewById<LVCircularRing>(R.id.lv_circularRing).animation)

        dialog.dismissLoading()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isAdded)
    }
}
