/*
 * The drama tab hosts the drama list as a child fragment, opens search by router path, and opens
 * pay history with a direct Intent.
 */
package com.fenriria.app.ad.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fenriria.app.ad.R
import com.fenriria.app.ad.activity.ShortMoviePayHistoryActivity
import com.fenriria.app.core.base.BaseFragment

/**
 * The drama tab: the drama list, with search and history.
 */
@Route(path = "/moduleAd/shortMovie")
class ShortMovieMainFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_short_movie_main, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.btn_search).setOnClickListener {
            // Navigation goes by the path string, so it reaches ShortMovieSearchActivity only
            // while that activity's @Route keeps /moduleAd/shortMovieSearch.
            ARouter.getInstance().build("/moduleAd/shortMovieSearch").navigation(requireContext())
        }
        view.findViewById<View>(R.id.btn_history).setOnClickListener {
            startActivity(Intent(requireContext(), ShortMoviePayHistoryActivity::class.java))
        }
        // On recreation, the child fragment manager restores the existing list fragment, so a new
        // one is added only on first creation; replacing again would reset the list.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().replace(R.id.fl_container, ShortMovieFragment()).commit()
        }
    }
}
