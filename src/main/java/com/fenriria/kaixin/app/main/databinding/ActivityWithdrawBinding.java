/*
 * Binds the activity_withdraw layout: an EditText, the included toolbar and a RoundTextView under
 * a LinearLayout root. inflate creates the tree and delegates to bind. bind finds the three
 * children by ID, wraps the toolbar in a LayoutToolbarBinding and stores them all in final fields.
 * A missing child makes bind throw a NullPointerException that names its resource.
 */
package com.fenriria.kaixin.app.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriria.app.uikit.roundview.RoundTextView;
import com.fenriria.kaixin.app.main.R;

public final class ActivityWithdrawBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etv;

    @NonNull
    public final LinearLayout main;

    @NonNull
    public final LayoutToolbarBinding toolbar;

    @NonNull
    public final RoundTextView tvWithdraw;

    private ActivityWithdrawBinding(@NonNull LinearLayout rootView, @NonNull EditText etv,
            @NonNull LinearLayout main, @NonNull LayoutToolbarBinding toolbar,
            @NonNull RoundTextView tvWithdraw) {
        this.rootView = rootView;
        this.etv = etv;
        this.main = main;
        this.toolbar = toolbar;
        this.tvWithdraw = tvWithdraw;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces an unattached tree, with no parent to resolve the root's layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that attachment happens only through the addView below, which
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_withdraw, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWithdrawBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its ID left in "id".
        int id;
        // etv is checked before the root cast, then toolbar, then tvWithdraw. With both etv and
        // tvWithdraw missing, only etv is named.
        missingId: {
            id = R.id.etv;
            EditText etv = ViewBindings.findChildViewById(rootView, id);
            if (etv == null) {
                break missingId;
            }

            LinearLayout main = (LinearLayout) rootView;

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            LayoutToolbarBinding binding_toolbar = LayoutToolbarBinding.bind(toolbar);

            // This camel-case ID is matched exactly as the layout declares it.
            id = R.id.tvWithdraw;
            RoundTextView tvWithdraw = ViewBindings.findChildViewById(rootView, id);
            if (tvWithdraw == null) {
                break missingId;
            }

            // Reached only after all three lookups return non-null, so no constructor argument is
            // null.
            return new ActivityWithdrawBinding((LinearLayout) rootView, etv, main, binding_toolbar,
                    tvWithdraw);
        }
        // id still holds the ID of the check that broke out, and it is turned into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
