/*
 * Binds the activity_recharge layout into one object whose final fields point at its EditText,
 * image views, text views, a RoundTextView and several container layouts. Inflation and binding
 * follow one path: an inflate overload creates the tree, bind finds fifteen children by ID in a
 * fixed sequence, and the private constructor stores them. Unlike the other bindings here, the
 * root is a FrameLayout, so getRoot and main return that type. The first child that cannot be
 * found aborts bind with a NullPointerException carrying its resource name.
 */
package com.fenriria.kaixin.app.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriria.app.uikit.roundview.RoundTextView;
import com.fenriria.kaixin.app.main.R;

public final class ActivityRechargeBinding implements ViewBinding {
    /**
     * This is cast from the View given to bind, and the same object is also exposed as main.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final EditText etv;

    @NonNull
    public final ImageView imgAli;

    @NonNull
    public final ImageView imgWx;

    /**
     * This is not a child lookup; it is rootView itself, so it is identical to what getRoot()
     * returns.
     */
    @NonNull
    public final FrameLayout main;

    @NonNull
    public final TextView tvChangeIntegral;

    @NonNull
    public final TextView tvChangeIntegralLabel;

    @NonNull
    public final TextView tvIntegralTitle;

    @NonNull
    public final TextView tvIntegralTotal;

    @NonNull
    public final TextView tvRate;

    @NonNull
    public final RoundTextView tvRecharge;

    @NonNull
    public final TextView tvRecord;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final LinearLayout viewAliPay;

    /**
     * Because this field is declared as a RelativeLayout, the view with ID view_back must be of
     * that class, or bind fails with ClassCastException.
     */
    @NonNull
    public final RelativeLayout viewBack;

    @NonNull
    public final View viewStatus;

    @NonNull
    public final LinearLayout viewWxPay;

    private ActivityRechargeBinding(@NonNull FrameLayout rootView, @NonNull EditText etv,
            @NonNull ImageView imgAli, @NonNull ImageView imgWx, @NonNull FrameLayout main,
            @NonNull TextView tvChangeIntegral, @NonNull TextView tvChangeIntegralLabel,
            @NonNull TextView tvIntegralTitle, @NonNull TextView tvIntegralTotal,
            @NonNull TextView tvRate, @NonNull RoundTextView tvRecharge, @NonNull TextView tvRecord,
            @NonNull TextView tvTitle, @NonNull LinearLayout viewAliPay,
            @NonNull RelativeLayout viewBack, @NonNull View viewStatus,
            @NonNull LinearLayout viewWxPay) {
        this.rootView = rootView;
        this.etv = etv;
        this.imgAli = imgAli;
        this.imgWx = imgWx;
        this.main = main;
        this.tvChangeIntegral = tvChangeIntegral;
        this.tvChangeIntegralLabel = tvChangeIntegralLabel;
        this.tvIntegralTitle = tvIntegralTitle;
        this.tvIntegralTotal = tvIntegralTotal;
        this.tvRate = tvRate;
        this.tvRecharge = tvRecharge;
        this.tvRecord = tvRecord;
        this.tvTitle = tvTitle;
        this.viewAliPay = viewAliPay;
        this.viewBack = viewBack;
        this.viewStatus = viewStatus;
        this.viewWxPay = viewWxPay;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater) {
        // The parent is null, so the root's layout_* attributes are not resolved against any
        // container and nothing gets attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that attaching happens only through addView below.
        // A null parent is fine only when attachToParent is false, since that branch calls
        // parent.addView.
        View root = inflater.inflate(R.layout.activity_recharge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRechargeBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its ID left in "id".
        int id;
        // Checks follow the field order, except that main is taken between img_wx and
        // tv_change_integral, and the first absent ID, left in id, is what gets reported. For
        // example, with only tv_rate and view_wx_pay missing, the message names tv_rate.
        missingId: {
            id = R.id.etv;
            EditText etv = ViewBindings.findChildViewById(rootView, id);
            if (etv == null) {
                break missingId;
            }

            id = R.id.img_ali;
            ImageView imgAli = ViewBindings.findChildViewById(rootView, id);
            if (imgAli == null) {
                break missingId;
            }

            id = R.id.img_wx;
            ImageView imgWx = ViewBindings.findChildViewById(rootView, id);
            if (imgWx == null) {
                break missingId;
            }

            // The cast comes after three lookups. If etv is missing, the missing-view exception
            // wins even when the root is not a FrameLayout; from this point on, a wrong root type
            // throws ClassCastException instead.
            FrameLayout main = (FrameLayout) rootView;

            id = R.id.tv_change_integral;
            TextView tvChangeIntegral = ViewBindings.findChildViewById(rootView, id);
            if (tvChangeIntegral == null) {
                break missingId;
            }

            id = R.id.tv_change_integral_label;
            TextView tvChangeIntegralLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvChangeIntegralLabel == null) {
                break missingId;
            }

            id = R.id.tv_integral_title;
            TextView tvIntegralTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvIntegralTitle == null) {
                break missingId;
            }

            id = R.id.tv_integral_total;
            TextView tvIntegralTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvIntegralTotal == null) {
                break missingId;
            }

            id = R.id.tv_rate;
            TextView tvRate = ViewBindings.findChildViewById(rootView, id);
            if (tvRate == null) {
                break missingId;
            }

            // This ID is spelled tvRecharge, unlike the snake_case IDs around it, so renaming it
            // in the layout means changing this line to match exactly.
            id = R.id.tvRecharge;
            RoundTextView tvRecharge = ViewBindings.findChildViewById(rootView, id);
            if (tvRecharge == null) {
                break missingId;
            }

            id = R.id.tv_record;
            TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
            if (tvRecord == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_ali_pay;
            LinearLayout viewAliPay = ViewBindings.findChildViewById(rootView, id);
            if (viewAliPay == null) {
                break missingId;
            }

            id = R.id.view_back;
            RelativeLayout viewBack = ViewBindings.findChildViewById(rootView, id);
            if (viewBack == null) {
                break missingId;
            }

            id = R.id.view_status;
            View viewStatus = ViewBindings.findChildViewById(rootView, id);
            if (viewStatus == null) {
                break missingId;
            }

            id = R.id.view_wx_pay;
            LinearLayout viewWxPay = ViewBindings.findChildViewById(rootView, id);
            if (viewWxPay == null) {
                break missingId;
            }

            // The fifteen found children and the root reach the constructor in the order its
            // parameters are declared.
            return new ActivityRechargeBinding((FrameLayout) rootView, etv, imgAli, imgWx, main,
                    tvChangeIntegral, tvChangeIntegralLabel, tvIntegralTitle, tvIntegralTotal,
                    tvRate, tvRecharge, tvRecord, tvTitle, viewAliPay, viewBack, viewStatus,
                    viewWxPay);
        }
        // This line is reachable only through a break, so id always holds the ID whose lookup
        // returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
