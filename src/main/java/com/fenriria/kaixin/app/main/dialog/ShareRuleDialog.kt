/*
 * Puts the rule text given at construction into the content view. Its only control is the cancel
 * button, which dismisses the dialog.
 */
package com.fenriria.kaixin.app.main.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dj.xny.common.dialog.BaseDialogFragment
import com.fenriria.kaixin.app.main.R

/**
 * Shows the team's share rule until closed.
 */
class ShareRuleDialog(private val rule: String) : BaseDialogFragment() {
    override fun getDialogTag(): String = "ShareRuleDialog"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_share_rule, container, false)
        // The text is set only here, so the rule stays fixed once the dialog is built.
        view.findViewById<TextView>(R.id.tx_content).text = rule
        view.findViewById<View>(R.id.btn_cancel).setOnClickListener { dismiss() }
        return view
    }
}
