/*
 * Shows a prepared message with a close button and passes true to the callback whenever the dialog
 * goes away, whether through that button or any other dismissal.
 */
package com.fenriria.app.ad.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dj.xny.common.IValueCallback
import com.dj.xny.common.dialog.BaseDialogFragment
import com.fenriria.app.ad.R

/**
 * Shows a reward's text; the callback runs when it is closed.
 */
class RewardDialog(private val text: String, private val callback: IValueCallback<Boolean>) : BaseDialogFragment() {

    override fun getDialogTag() = "RewardDialog"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_reward, container, false).apply {
            findViewById<TextView>(R.id.tx_content).text = text
            // Close only dismisses the dialog; the result reaches the callback through onDismiss.
            findViewById<View>(R.id.btn_close).setOnClickListener { dismiss() }
        }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The value is always true, so callers learn only that the dialog closed, not how.
        callback.onValue(true)
    }
}
