// Stand-in for the CSJ ad network SDK behind AdService, written from the app's calls: placeholder ads, no network.
package com.adnetwork

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

object AdNetwork {
    var appId: String? = null
        private set

    interface FullScreenAdListener {
        fun onShow()

        /** [watched] tells whether the ad was watched to its end before it was closed. */
        fun onClose(watched: Boolean)

        fun onError(code: Int, msg: String)
    }

    /** Starts the network for the app id; gives the error, or null when started. */
    fun start(appId: String?): String? {
        if (appId == null) return "no app id"
        this.appId = appId
        return null
    }

    private fun refusal(codeId: String?) = when {
        appId == null -> "ad network is not started"
        codeId.isNullOrEmpty() -> "no ad code id"
        else -> null
    }

    /** A full-screen placeholder ad: button1 watches it to its end, button2 closes it. */
    fun showFullScreenAd(activity: Activity, codeId: String?, listener: FullScreenAdListener) {
        refusal(codeId)?.let { return listener.onError(40001, it) }
        var watched = false
        val dialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        dialog.setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.DKGRAY)
            addView(TextView(activity).apply { text = "广告 $codeId" })
            addView(Button(activity).apply {
                id = android.R.id.button1
                text = "看完广告"
                setOnClickListener { watched = true; isEnabled = false }
            })
            addView(Button(activity).apply {
                id = android.R.id.button2
                text = "关闭"
                setOnClickListener { dialog.dismiss() }
            })
        })
        dialog.setCancelable(false)
        dialog.setOnDismissListener { listener.onClose(watched) }
        dialog.show()
        listener.onShow()
    }

    /** A placeholder banner view, or the refusal through [onError]. */
    fun loadBanner(context: Context, codeId: String?, onError: (String) -> Unit): View? {
        refusal(codeId)?.let { onError(it); return null }
        return TextView(context).apply {
            text = "横幅广告 $codeId"
            setBackgroundColor(Color.YELLOW)
        }
    }
}
