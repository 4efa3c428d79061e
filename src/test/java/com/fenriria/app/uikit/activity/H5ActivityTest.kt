/*
 * Checks how `H5Activity` builds the address its `WebView` loads and when the toolbar shows. It
 * also checks how the back key is split between web history and closing the screen. Each check
 * opens a fresh activity from an intent carrying `H5Params` or a data `Uri`, then reads the last
 * loaded URL from the Robolectric `WebView` shadow.
 */
package com.fenriria.app.uikit.activity

import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import com.dj.xny.common.base.BaseApp
import com.dranevo.app.AppTestRunner
import com.fenriria.app.uikit.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class H5ActivityTest {
    /**
     * `params` goes in as an extra only when given, so a screen can also be opened from the data
     * `Uri` alone.
     */
    private fun open(params: H5Params? = null, data: Uri? = null): H5Activity {
        val intent = Intent(BaseApp.getContext(), H5Activity::class.java).setData(data)
        params?.let { intent.putExtra(H5Activity.EXTRA_H5_PARAMS, it) }
        return Robolectric.buildActivity(H5Activity::class.java, intent).setup().get()
    }

    private fun page(url: String, fullScreen: Boolean = false) = H5Params().also { it.url = url; it.fullScreen = fullScreen }

    private val H5Activity.loadedUrl get() = shadowOf(findViewById<WebView>(R.id.web_view)).lastLoadedUrl

    @Test
    fun pageAddressIsTheBaseAddressThePathAndTheTime() {
        val base = BaseApp.getContext().getString(com.fenriria.app.common.R.string.base_h5_url)
        // `Regex.escape` keeps the dots, slashes and `?` in the base address literal. A relative
        // path gets the base prefix plus a `time` parameter made of digits, joined with `&` when
        // the path already has a query, as with `/a?b=1`.
        assertTrue(open(page("/a")).loadedUrl.matches(Regex(Regex.escape("$base/a?time=") + "\\d+")))
        assertTrue(open(page("/a?b=1")).loadedUrl.matches(Regex(Regex.escape("$base/a?b=1&time=") + "\\d+")))
        // Full http addresses load exactly as given, with no base prefix and no time parameter.
        for (url in listOf("http://h5.app.example/privacy_protocol.html", "http://h5.app.example/user_protocol.html", "http://shop.example")) {
            assertEquals(url, open(page(url)).loadedUrl)
        }
        // A deep link's data `Uri` with path `/pages/detail` loads `base/detail` with the time
        // parameter.
        assertTrue(open(data = Uri.parse("dranevo://h5/pages/detail")).loadedUrl.startsWith("$base/detail?time="))

        assertEquals(View.VISIBLE, open(page("/a")).findViewById<View>(R.id.toolbar).visibility)
        assertEquals(View.GONE, open(page("/a", fullScreen = true)).findViewById<View>(R.id.toolbar).visibility)
    }

    @Test
    fun backGoesBackInTheWebHistoryBeforeClosing() {
        val activity = open(page("/a"))
        val web = shadowOf(activity.findViewById<WebView>(R.id.web_view))
        val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        // While the web view can go back, the back key calls `goBack` once and the activity stays
        // open. Once it cannot, the same key finishes the activity.
        web.setCanGoBack(true)
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        assertEquals(1, web.goBackInvocations)
        assertFalse(activity.isFinishing)

        web.setCanGoBack(false)
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        assertTrue(activity.isFinishing)
    }
}
