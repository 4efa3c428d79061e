/*
 * Subclasses supply setupWidget, which runs on every creation right after the layout is set, so
 * the views of activity_short_movie_play can already be found there.
 */
package com.fenriria.app.ad.activity

import android.os.Bundle
import com.fenriria.app.ad.R
import com.fenriria.app.core.base.BaseActivity

/**
 * The player screen: its layout holds layout_content, where setupWidget puts the player.
 */
abstract class BaseShortMoviePlayActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_short_movie_play)
        setupWidget()
    }

    abstract fun setupWidget()
}
