/*
 * Binds an already inflated password-login view tree to typed fields, so callers reach the phone
 * input, password input, icon and caption without doing their own lookups. Only bind is offered,
 * so the caller must inflate the layout itself and pass in its root, which must be a LinearLayout.
 * bind looks up each required child by id in a fixed order. At the first one that is absent it
 * throws with that id's resource name; when all are found it builds the immutable binding.
 */
package com.fenriria.kaixin.app.login.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriria.kaixin.app.login.R;

/**
 * Holds the views of R.layout.layout_login_password, the phone and password form.
 */
public final class LayoutLoginPasswordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText edPhoneInput;

    @NonNull
    public final EditText edPwdInput;

    @NonNull
    public final ImageView imgPwdApp;

    @NonNull
    public final LinearLayout passwordLoginLayout;

    @NonNull
    public final TextView txPwdAppDesc;

    private LayoutLoginPasswordBinding(@NonNull LinearLayout rootView, @NonNull EditText edPhoneInput,
            @NonNull EditText edPwdInput, @NonNull ImageView imgPwdApp,
            @NonNull LinearLayout passwordLoginLayout, @NonNull TextView txPwdAppDesc) {
        this.rootView = rootView;
        this.edPhoneInput = edPhoneInput;
        this.edPwdInput = edPwdInput;
        this.imgPwdApp = imgPwdApp;
        this.passwordLoginLayout = passwordLoginLayout;
        this.txPwdAppDesc = txPwdAppDesc;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLoginPasswordBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labelled block while id still holds the missing
        // view's id, so one shared throw below can name it.
        missingId: {
            id = R.id.ed_phone_input;
            EditText edPhoneInput = ViewBindings.findChildViewById(rootView, id);
            if (edPhoneInput == null) {
                break missingId;
            }

            id = R.id.ed_pwd_input;
            EditText edPwdInput = ViewBindings.findChildViewById(rootView, id);
            if (edPwdInput == null) {
                break missingId;
            }

            id = R.id.img_pwd_app;
            ImageView imgPwdApp = ViewBindings.findChildViewById(rootView, id);
            if (imgPwdApp == null) {
                break missingId;
            }

            // The root itself serves as passwordLoginLayout, so it needs no lookup and no null
            // check; the cast throws ClassCastException if the root is not a LinearLayout.
            LinearLayout passwordLoginLayout = (LinearLayout) rootView;

            id = R.id.tx_pwd_app_desc;
            TextView txPwdAppDesc = ViewBindings.findChildViewById(rootView, id);
            if (txPwdAppDesc == null) {
                break missingId;
            }

            return new LayoutLoginPasswordBinding((LinearLayout) rootView, edPhoneInput, edPwdInput, imgPwdApp,
                    passwordLoginLayout, txPwdAppDesc);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
