/*
 * A routable tab whose whole view is one centred label built in code, with no layout file.
 */
package com.fenriria.app.ad.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenriria.app.core.base.BaseFragment

/**
 * The short-video page.
 */
@Route(path = "/moduleAd/shortVideo")
class ShortVideoFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply {
            text = "短视频"
            gravity = Gravity.CENTER
        }
}
