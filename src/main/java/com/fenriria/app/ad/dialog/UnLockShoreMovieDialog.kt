/*
 * A plain dialog with two buttons that each report true to a different callback. Neither handler
 * dismisses the dialog, so closing it is up to whoever owns the callbacks.
 */
package com.fenriria.app.ad.dialog

import android.app.Activity
import android.app.Dialog
import android.widget.TextView
import com.dj.xny.common.IValueCallback
import com.fenriria.app.ad.R

/**
 * Unlocks the next episodes: "watch ad" goes through the reward ad (onConfirmUnlock), "confirm" through onAdUnlock.
 */
class UnLockShoreMovieDialog(
    activity: Activity, unlockCount: Int, onAdUnlock: IValueCallback<Boolean>, onConfirmUnlock: IValueCallback<Boolean>
) : Dialog(activity) {

    init {
        // The content must be set first; before that, findViewById finds nothing and the lookups
        // below would fail.
        setContentView(R.layout.dialog_unlock_short_movie)
        findViewById<TextView>(R.id.tx_content).text = "解锁后续 $unlockCount 集"
        findViewById<TextView>(R.id.btn_watch_ad).setOnClickListener { onConfirmUnlock.onValue(true) }
        findViewById<TextView>(R.id.btn_confirm).setOnClickListener { onAdUnlock.onValue(true) }
    }
}
