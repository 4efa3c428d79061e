/*
 * Shows the dialog_user_protocol layout in a dialog fragment whose agree and disagree buttons both
 * go through close.
 */
package com.fenriria.kaixin.app.login.dialgo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dj.xny.common.dialog.BaseDialogFragment
import com.fenriria.kaixin.app.login.R

/**
 * Asks the user to accept the agreement; the answer goes to onResult and the dialog closes.
 */
class UserProtocolDialog(private val onResult: (Boolean) -> Unit) : BaseDialogFragment() {
    override fun getDialogTag() = "UserProtocolDialog"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_user_protocol, container, false).apply {
            findViewById<View>(R.id.btn_agree).setOnClickListener { close(true) }
            findViewById<View>(R.id.btn_disagree).setOnClickListener { close(false) }
        }

    /**
     * The dialog is dismissed first, allowing state loss, so a tap after the host has saved its
     * state does not throw. The callback then gets true for agree and false for disagree.
     */
    private fun close(agreed: Boolean) {
        dismissAllowingStateLoss()
        onResult(agreed)
    }
}
