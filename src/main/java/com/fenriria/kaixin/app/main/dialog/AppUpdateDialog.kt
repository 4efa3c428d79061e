/*
 * Shows an available app version with its release notes and two buttons. Update first hands the
 * version info to the caller's onUpdate callback, then opens the download URL through an
 * ACTION_VIEW intent when the info has one, and finally dismisses. Cancel only dismisses.
 */
package com.fenriria.kaixin.app.main.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dj.xny.common.dialog.BaseDialogFragment
import com.fenriria.app.http.response.ApplicationVersionInfo
import com.fenriria.kaixin.app.main.R

class AppUpdateDialog(
    private val info: ApplicationVersionInfo,
    private val onUpdate: (ApplicationVersionInfo) -> Unit
) : BaseDialogFragment() {

    override fun getDialogTag(): String = "AppUpdateDialog"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_app_update, container, false).apply {
            // The version code gets a "V" prefix, so a versionCode of 12 reads "V12".
            findViewById<TextView>(R.id.tx_app_version).text = "V${info.versionCode}"
            findViewById<TextView>(R.id.tx_content).text = info.content
            findViewById<View>(R.id.btn_update).setOnClickListener {
                onUpdate(info)
                info.downloadUrl?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
                dismiss()
            }
            findViewById<View>(R.id.btn_cancel_update).setOnClickListener { dismiss() }
        }
}
