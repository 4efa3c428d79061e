/*
 * View binding for the login screen. inflate or bind finds each required view by ID once, wraps
 * the two included forms in their own bindings, and passes everything to a private constructor. A
 * binding therefore never exists with a required view missing, and txProtocol is the only field
 * that may be null.
 */
package com.fenriria.kaixin.app.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriria.kaixin.app.login.R;
import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of R.layout.activity_login, with the two included login forms as nested bindings.
 */
public final class ActivityLoginBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton btnLogin;

    @NonNull
    public final TextView btnLoginMode;

    @NonNull
    public final ImageView cbProtocol;

    @NonNull
    public final LinearLayout llProtocol;

    @NonNull
    public final LayoutLoginPasswordBinding pwdInclude;

    @NonNull
    public final TextView tvChangeUrl;

    /**
     * Callers must null-check this one field before use.
     */
    @Nullable
    public final TextView txProtocol;

    @NonNull
    public final LayoutLoginWxBinding wxInclude;

    /**
     * Private, so instances come only from bind, which has already checked every required view.
     */
    private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnLogin,
            @NonNull TextView btnLoginMode, @NonNull ImageView cbProtocol, @NonNull LinearLayout llProtocol,
            @NonNull LayoutLoginPasswordBinding pwdInclude, @NonNull TextView tvChangeUrl,
            @Nullable TextView txProtocol, @NonNull LayoutLoginWxBinding wxInclude) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.btnLoginMode = btnLoginMode;
        this.cbProtocol = cbProtocol;
        this.llProtocol = llProtocol;
        this.pwdInclude = pwdInclude;
        this.tvChangeUrl = tvChangeUrl;
        this.txProtocol = txProtocol;
        this.wxInclude = wxInclude;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and without attaching, so the caller must add getRoot itself, as
     * setContentView does in BaseMvvmActivity.
     */
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_login, null, false));
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        // id always holds the last ID searched, so when a lookup fails it names the missing view.
        int id;
        // Each break leaves this block straight for the exception below, and only a complete
        // lookup returns from inside it. For example, with cb_protocol absent, the later views are
        // never searched.
        missingId: {
            id = R.id.btn_login;
            MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnLogin == null) {
                break missingId;
            }

            id = R.id.btn_login_mode;
            TextView btnLoginMode = ViewBindings.findChildViewById(rootView, id);
            if (btnLoginMode == null) {
                break missingId;
            }

            id = R.id.cb_protocol;
            ImageView cbProtocol = ViewBindings.findChildViewById(rootView, id);
            if (cbProtocol == null) {
                break missingId;
            }

            id = R.id.ll_protocol;
            LinearLayout llProtocol = ViewBindings.findChildViewById(rootView, id);
            if (llProtocol == null) {
                break missingId;
            }

            id = R.id.pwd_include;
            View pwdInclude = ViewBindings.findChildViewById(rootView, id);
            if (pwdInclude == null) {
                break missingId;
            }
            // The include's root view is bound by its nested binding class rather than kept as a
            // bare View.
            LayoutLoginPasswordBinding binding_pwdInclude = LayoutLoginPasswordBinding.bind(pwdInclude);

            id = R.id.tv_change_url;
            TextView tvChangeUrl = ViewBindings.findChildViewById(rootView, id);
            if (tvChangeUrl == null) {
                break missingId;
            }

            // Optional: the agreement text exists only in some layout configurations.
            TextView txProtocol = ViewBindings.findChildViewById(rootView, R.id.tx_protocol);

            id = R.id.wx_include;
            View wxInclude = ViewBindings.findChildViewById(rootView, id);
            if (wxInclude == null) {
                break missingId;
            }
            LayoutLoginWxBinding binding_wxInclude = LayoutLoginWxBinding.bind(wxInclude);

            // The root is cast to LinearLayout, so a layout with another root type fails here.
            return new ActivityLoginBinding((LinearLayout) rootView, btnLogin, btnLoginMode, cbProtocol,
                    llProtocol, binding_pwdInclude, tvChangeUrl, txProtocol, binding_wxInclude);
        }
        // getResourceName gives the full package:type/name form for the error text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
