/*
 * Each tap on search reads the trimmed text and shows a new ShortMovieFragment for that category
 * in fl_container.
 */
package com.fenriria.app.ad.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenriria.app.ad.R
import com.fenriria.app.ad.fragment.ShortMovieFragment
import com.fenriria.app.core.base.BaseActivity

/**
 * The dramas of a typed category.
 */
@Route(path = "/moduleAd/shortMovieSearch")
class ShortMovieSearchActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_short_movie_search)
        findViewById<View>(R.id.btn_search).setOnClickListener {
            val classify = findViewById<EditText>(R.id.et_search).text.toString().trim()
            // replace drops the previous result, and the transaction skips the back stack, so Back
            // leaves the screen instead of undoing a search. An empty field still builds a
            // fragment with an empty category.
            supportFragmentManager.beginTransaction().replace(R.id.fl_container, ShortMovieFragment(classify)).commit()
        }
    }
}
