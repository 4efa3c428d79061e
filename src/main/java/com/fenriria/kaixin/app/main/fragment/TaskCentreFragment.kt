/*
 * Task centre tab content built without a layout: one TextView reading 任务中心 (task centre), centred
 * by Gravity.CENTER, with no other views or state.
 */
package com.fenriria.kaixin.app.main.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fenriria.app.core.base.BaseFragment

class TaskCentreFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply {
            text = "任务中心"
            gravity = Gravity.CENTER
        }
}
