/*
 * Reads the share code only once, from the current value of the shared user info, when the view is
 * created; later changes to that info do not reach an open dialog.
 */
package com.fenriria.kaixin.app.main.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.dj.xny.common.ext.copyToClipboard
import com.fenriria.app.core.ApplicationViewModel
import com.fenriria.kaixin.app.main.R

/**
 * Shows the user's share code; a tap on it copies it.
 */
class ShareDialog : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_share, container, false)
        val shareCode = view.findViewById<TextView>(R.id.tx_share_code)
        // With no user info or no code, the text is empty, so a tap hands an empty string to the
        // clipboard.
        shareCode.text = ApplicationViewModel.userInfo.value?.shareCode ?: ""
        shareCode.setOnClickListener { shareCode.text.toString().copyToClipboard(requireContext()) }
        return view
    }
}
