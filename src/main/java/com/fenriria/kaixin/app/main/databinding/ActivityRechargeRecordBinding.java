/*
 * Binds the activity_recharge_record layout, which combines a LinearStateLayout, a
 * SmartRefreshLayout, a RecyclerView, a TextView, an included toolbar and a status view under a
 * LinearLayout root. An inflate overload builds the tree and passes its root to bind. bind
 * resolves six IDs in turn, turns the toolbar view into a LayoutToolbarBinding and constructs the
 * holder, whose fields are final. If any ID cannot be found, bind throws a NullPointerException
 * that names it.
 */
package com.fenriria.kaixin.app.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriria.app.uikit.multistatelayout.widget.LinearStateLayout;
import com.fenriria.kaixin.app.main.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityRechargeRecordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearStateLayout llStateLayout;

    @NonNull
    public final LinearLayout main;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout smartRefresh;

    /**
     * This field holds the binding built from the view found under R.id.toolbar, not that view
     * itself, so the toolbar's children are reached through it.
     */
    @NonNull
    public final LayoutToolbarBinding toolbar;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final View viewStatus;

    private ActivityRechargeRecordBinding(@NonNull LinearLayout rootView,
            @NonNull LinearStateLayout llStateLayout, @NonNull LinearLayout main,
            @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefresh,
            @NonNull LayoutToolbarBinding toolbar, @NonNull TextView tvDate,
            @NonNull View viewStatus) {
        this.rootView = rootView;
        this.llStateLayout = llStateLayout;
        this.main = main;
        this.recyclerView = recyclerView;
        this.smartRefresh = smartRefresh;
        this.toolbar = toolbar;
        this.tvDate = tvDate;
        this.viewStatus = viewStatus;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRechargeRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, leaving the caller to place the returned
        // root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRechargeRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching lets the parent supply layout params,
        // while attachToParent alone decides on addView. Passing true with a null parent reaches
        // parent.addView.
        View root = inflater.inflate(R.layout.activity_recharge_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRechargeRecordBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its ID left in "id".
        int id;
        // The order is ll_state_layout, the root cast, recycler_view, smart_refresh, toolbar,
        // tv_date and then view_status. For example, if smart_refresh and tv_date are both absent,
        // the exception names smart_refresh.
        missingId: {
            id = R.id.ll_state_layout;
            LinearStateLayout llStateLayout = ViewBindings.findChildViewById(rootView, id);
            if (llStateLayout == null) {
                break missingId;
            }

            // The cast comes after the first lookup, so a missing ll_state_layout is reported even
            // when the root has the wrong type.
            LinearLayout main = (LinearLayout) rootView;

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.smart_refresh;
            SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
            if (smartRefresh == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // This runs only once the toolbar view is known to exist. Anything
            // LayoutToolbarBinding.bind throws propagates from that call, not through this block's
            // missing-ID path.
            LayoutToolbarBinding binding_toolbar = LayoutToolbarBinding.bind(toolbar);

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.view_status;
            View viewStatus = ViewBindings.findChildViewById(rootView, id);
            if (viewStatus == null) {
                break missingId;
            }

            return new ActivityRechargeRecordBinding((LinearLayout) rootView, llStateLayout, main,
                    recyclerView, smartRefresh, binding_toolbar, tvDate, viewStatus);
        }
        // Converts the ID left by the failing check into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
