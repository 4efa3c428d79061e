/*
 * Binds a WeChat login panel's root view to typed fields: the root LinearLayout, which is also
 * exposed as wxLoginLayout, and its one required image child. Callers inflate the layout
 * themselves and pass its root to bind.
 */
package com.fenriria.kaixin.app.login.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriria.kaixin.app.login.R;

/**
 * Holds the views of R.layout.layout_login_wx, the WeChat login panel.
 */
public final class LayoutLoginWxBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgApp;

    @NonNull
    public final LinearLayout wxLoginLayout;

    private LayoutLoginWxBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgApp,
            @NonNull LinearLayout wxLoginLayout) {
        this.rootView = rootView;
        this.imgApp = imgApp;
        this.wxLoginLayout = wxLoginLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLoginWxBinding bind(@NonNull View rootView) {
        // Only img_app is looked up; if it is absent, the resource name of its id goes into the
        // NullPointerException message.
        int id = R.id.img_app;
        ImageView imgApp = ViewBindings.findChildViewById(rootView, id);
        if (imgApp == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast throws ClassCastException unless the root is a LinearLayout.
        return new LayoutLoginWxBinding((LinearLayout) rootView, imgApp, (LinearLayout) rootView);
    }
}
