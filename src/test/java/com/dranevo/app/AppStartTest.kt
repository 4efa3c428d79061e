/*
 * Launches whatever activity the package's launcher intent names and waits until the fetched
 * config has been stored under appInfo. It then checks the five-item tab bar, pager page 0 and a
 * resumed HomeFragment, and finally dumps the visible texts and a PNG of the decor view.
 */
package com.dranevo.app

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.dj.xny.common.base.BaseApp
import com.dj.xny.common.utils.SPUtils
import com.fenriria.kaixin.app.main.R
import com.fenriria.kaixin.app.main.fragment.HomeFragment
import java.io.File
import me.majiajie.pagerbottomtabstrip.PageNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode

/**
 * The README's run command: the app starts from its manifest as a phone starts it; the texts on
 * the screen are printed and the screen is written to target/screen.png.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    /**
     * Walks the tree depth first, so texts print in child order. An invisible or gone view drops
     * its whole subtree, and blank texts are filtered out. Buttons and edit fields count as
     * TextViews.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun launcherOpensTheMainScreenWithFiveTabsAndTheFetchedConfig() {
        val context = BaseApp.getContext()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        // Building from the resolved class name together with the launch intent keeps the test
        // following whichever activity the manifest marks as the launcher.
        val activity = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch).setup().get()
        // The appearance of the appInfo preference is the signal that the config request has
        // finished.
        waitUntil { SPUtils.getInstance().getString("appInfo") != null }

        val root = activity.window.decorView
        val tabs = activity.findViewById<PageNavigationView>(R.id.tab)
        assertEquals(5, tabs.childCount)
        assertEquals(0, activity.findViewById<ViewPager2>(R.id.view_pager).currentItem)
        assertTrue((activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.any { it is HomeFragment && it.isResumed })

        println("Screen texts: " + texts(root).joinToString(" | "))
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("${System.getProperty("user.dir")}/target/screen.png").apply { parentFile.mkdirs() }.outputStream().use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    }
}
