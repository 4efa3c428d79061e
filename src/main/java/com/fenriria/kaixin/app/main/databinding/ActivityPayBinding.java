/*
 * Holds typed references to the views of the activity_pay layout, so callers use fields instead of
 * repeated ID lookups. Either inflate overload builds the view tree and hands its root to bind.
 * bind finds each required child by ID, wraps the included toolbar in its own LayoutToolbarBinding
 * and passes everything to the private constructor. After that the fields never change, and
 * getRoot returns the LinearLayout the tree was bound from. A missing child stops bind with a
 * NullPointerException that names the absent resource.
 */
package com.fenriria.kaixin.app.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriria.app.uikit.roundview.RoundTextView;
import com.fenriria.kaixin.app.main.R;

public final class ActivityPayBinding implements ViewBinding {
    /**
     * This is the top of the bound tree; main holds the same object, because bind assigns both
     * from the one rootView it was given.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout main;

    /**
     * This is a nested binding rather than a View, built from the view found under R.id.toolbar,
     * so the toolbar's own children are reached through it.
     */
    @NonNull
    public final LayoutToolbarBinding toolbar;

    @NonNull
    public final RoundTextView tvPay;

    @NonNull
    public final TextView tvPayIntegral;

    @NonNull
    public final TextView tvRemainTime;

    @NonNull
    public final RoundTextView tvSeeDeetail;

    @NonNull
    public final LinearLayout viewPay;

    @NonNull
    public final LinearLayout viewResult;

    @NonNull
    public final View viewStatus;

    private ActivityPayBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout main,
            @NonNull LayoutToolbarBinding toolbar, @NonNull RoundTextView tvPay,
            @NonNull TextView tvPayIntegral, @NonNull TextView tvRemainTime,
            @NonNull RoundTextView tvSeeDeetail, @NonNull LinearLayout viewPay,
            @NonNull LinearLayout viewResult, @NonNull View viewStatus) {
        this.rootView = rootView;
        this.main = main;
        this.toolbar = toolbar;
        this.tvPay = tvPay;
        this.tvPayIntegral = tvPayIntegral;
        this.tvRemainTime = tvRemainTime;
        this.tvSeeDeetail = tvSeeDeetail;
        this.viewPay = viewPay;
        this.viewResult = viewResult;
        this.viewStatus = viewStatus;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_* attributes have no container to resolve against,
        // and the result is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed while attachToRoot stays false, so the inflater can derive layout
        // params from it and this method decides on attachment itself. parent is only dereferenced
        // when attachToParent is true, so a null parent works only with false.
        View root = inflater.inflate(R.layout.activity_pay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPayBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its ID left in "id".
        int id;
        // Lookups run in declaration order and the first null ends the block. For example, if both
        // tv_pay and view_result are absent, id holds R.id.tv_pay and that is the name reported.
        missingId: {
            // The root itself becomes main, and a root that is not a LinearLayout throws
            // ClassCastException here, before any child lookup.
            LinearLayout main = (LinearLayout) rootView;

            id = R.id.toolbar;
            // findChildViewById searches beneath rootView, and its generic result is cast to the
            // declared type on assignment. A view with this ID but of the wrong class therefore
            // fails with ClassCastException, not with the missing-view error.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            LayoutToolbarBinding binding_toolbar = LayoutToolbarBinding.bind(toolbar);

            id = R.id.tv_pay;
            RoundTextView tvPay = ViewBindings.findChildViewById(rootView, id);
            if (tvPay == null) {
                break missingId;
            }

            id = R.id.tv_pay_integral;
            TextView tvPayIntegral = ViewBindings.findChildViewById(rootView, id);
            if (tvPayIntegral == null) {
                break missingId;
            }

            id = R.id.tv_remain_time;
            TextView tvRemainTime = ViewBindings.findChildViewById(rootView, id);
            if (tvRemainTime == null) {
                break missingId;
            }

            id = R.id.tv_see_deetail;
            RoundTextView tvSeeDeetail = ViewBindings.findChildViewById(rootView, id);
            if (tvSeeDeetail == null) {
                break missingId;
            }

            id = R.id.view_pay;
            LinearLayout viewPay = ViewBindings.findChildViewById(rootView, id);
            if (viewPay == null) {
                break missingId;
            }

            id = R.id.view_result;
            LinearLayout viewResult = ViewBindings.findChildViewById(rootView, id);
            if (viewResult == null) {
                break missingId;
            }

            id = R.id.view_status;
            View viewStatus = ViewBindings.findChildViewById(rootView, id);
            if (viewStatus == null) {
                break missingId;
            }

            // This is reached only when all eight lookups succeed, so every view handed to the
            // constructor is non-null.
            return new ActivityPayBinding((LinearLayout) rootView, main, binding_toolbar, tvPay,
                    tvPayIntegral, tvRemainTime, tvSeeDeetail, viewPay, viewResult, viewStatus);
        }
        // getResourceName turns the numeric ID into its package:type/entry form, so the message
        // names the view as the layout does.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
