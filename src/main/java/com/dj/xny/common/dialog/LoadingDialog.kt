/*
 * Full-screen spinner dialog whose layout holds an LVCircularRing. The ring's animation starts
 * when the view is created and on each resume, and stops on each pause. The dialog is shown
 * through BaseDialogFragment.show under the constructor's tag, "LoadingDialog" by default. It sets
 * the same transparent system bars as its base.
 */
package com.dj.xny.common.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dj.xny.common.utils.LVCircularRing
import com.gyf.immersionbar.ImmersionBar
import com.fenriria.app.resource.R

class LoadingDialog(private val fragmentTag: String? = "LoadingDialog") : BaseDialogFragment() {
    override fun getDialogTag(): String? {
        return fragmentTag;
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CommonDialogFullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because DialogFragment places the returned view into its own
        // dialog.
        val view = inflater.inflate(com.fenriria.app.common.R.layout.dialgo_loading, container, false);
        return view;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val lvCircularRing: LVCircularRing? = view.findViewById(com.fenriria.app.common.R.id.lv_circularRing)
        lvCircularRing?.startAnim()
    }

    override fun onDestroy() {
        super.onDestroy()

    }


    override fun onPause() {
        super.onPause()
        val lvCircularRing: LVCircularRing = requireView().findViewById(com.fenriria.app.common.R.id.lv_circularRing)
        lvCircularRing.stopAnim()
    }

    override fun onResume() {
        super.onResume()
        // Together with onPause, this keeps the ring animating only while the dialog is resumed.
        val lvCircularRing: LVCircularRing = requireView().findViewById(com.fenriria.app.common.R.id.lv_circularRing)
        lvCircularRing.startAnim()

        val bar = ImmersionBar.with(this, false)
        bar.navigationBarColor(R.color.transparent)
        bar.statusBarDarkFont(false)
        bar.statusBarColor(R.color.transparent)
        bar.init()
    }


}
