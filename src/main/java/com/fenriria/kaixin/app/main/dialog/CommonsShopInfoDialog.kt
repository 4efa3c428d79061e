/*
 * Reads its text and link from an untyped map. The goodsName entry fills the name line, and the
 * url entry is the address that the buy button opens through ACTION_VIEW before the dialog
 * dismisses.
 */
package com.fenriria.kaixin.app.main.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.fenriria.kaixin.app.main.R

/**
 * Shows the goods found behind a shared shop link; buying opens the link.
 */
class CommonsShopInfoDialog(private val info: Map<String, Any>) : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_commons_shop_info, container, false).apply {
            // A missing goodsName sets the text to null, which leaves the name line empty.
            findViewById<TextView>(R.id.tx_goods_name).text = info["goodsName"]?.toString()
            findViewById<View>(R.id.btn_buy).setOnClickListener {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(info["url"].toString())))
                dismiss()
            }
        }
}
