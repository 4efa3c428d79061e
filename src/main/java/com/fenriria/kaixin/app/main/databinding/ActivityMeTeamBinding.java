/*
 * A typed view holder for the team page layout: a root LinearLayout with two TextView buttons, an
 * avatar ImageView and ten more TextViews for the user's id, nickname, amounts and counts. Either
 * inflate overload builds the view tree and passes it to bind. bind looks up all thirteen children
 * by id and throws NullPointerException naming the first one missing. The binding only holds
 * references; filling the views and wiring them up is left to its caller.
 */
package com.fenriria.kaixin.app.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriria.kaixin.app.main.R;

public final class ActivityMeTeamBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; this is the view the caller puts on screen, not one of
   * the children.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnBack and btnShare are TextViews, so the caller has to add any click handling.
   */
  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnShare;

  /**
   * The only non-text child; callers load the avatar image into it.
   */
  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final TextView labelTeamTotalCount;

  @NonNull
  public final TextView txAmount;

  @NonNull
  public final TextView txId;

  @NonNull
  public final TextView txNickName;

  @NonNull
  public final TextView txShareRule;

  @NonNull
  public final TextView txTaotalTeamAmount;

  @NonNull
  public final TextView txTodayCount;

  @NonNull
  public final TextView txTotalCount;

  @NonNull
  public final TextView txTotalTeamCount;

  @NonNull
  public final TextView txYesterdayCount;

  /**
   * Private, so instances come only from bind, and every field has passed a non-null check.
   */
  private ActivityMeTeamBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack,
      @NonNull TextView btnShare, @NonNull ImageView imgAvatar,
      @NonNull TextView labelTeamTotalCount, @NonNull TextView txAmount, @NonNull TextView txId,
      @NonNull TextView txNickName, @NonNull TextView txShareRule,
      @NonNull TextView txTaotalTeamAmount, @NonNull TextView txTodayCount,
      @NonNull TextView txTotalCount, @NonNull TextView txTotalTeamCount,
      @NonNull TextView txYesterdayCount) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnShare = btnShare;
    this.imgAvatar = imgAvatar;
    this.labelTeamTotalCount = labelTeamTotalCount;
    this.txAmount = txAmount;
    this.txId = txId;
    this.txNickName = txNickName;
    this.txShareRule = txShareRule;
    this.txTaotalTeamAmount = txTaotalTeamAmount;
    this.txTodayCount = txTodayCount;
    this.txTotalCount = txTotalCount;
    this.txTotalTeamCount = txTotalTeamCount;
    this.txYesterdayCount = txYesterdayCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here: the parent only supplies layout params, and attaching is done
    // separately below, so the same root goes to bind either way.
    View root = inflater.inflate(R.layout.activity_me_team, parent, false);
    if (attachToParent) {
      // Passing true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeTeamBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, and a null result breaks out with that id, so the error names
    // exactly the first missing view in this order.
    missingId: {
      id = R.id.btn_back;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_share;
      TextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.img_avatar;
      ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.label_team_total_count;
      TextView labelTeamTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (labelTeamTotalCount == null) {
        break missingId;
      }

      id = R.id.tx_amount;
      TextView txAmount = ViewBindings.findChildViewById(rootView, id);
      if (txAmount == null) {
        break missingId;
      }

      id = R.id.tx_id;
      TextView txId = ViewBindings.findChildViewById(rootView, id);
      if (txId == null) {
        break missingId;
      }

      id = R.id.tx_nick_name;
      TextView txNickName = ViewBindings.findChildViewById(rootView, id);
      if (txNickName == null) {
        break missingId;
      }

      id = R.id.tx_share_rule;
      TextView txShareRule = ViewBindings.findChildViewById(rootView, id);
      if (txShareRule == null) {
        break missingId;
      }

      id = R.id.tx_taotal_team_amount;
      TextView txTaotalTeamAmount = ViewBindings.findChildViewById(rootView, id);
      if (txTaotalTeamAmount == null) {
        break missingId;
      }

      id = R.id.tx_today_count;
      TextView txTodayCount = ViewBindings.findChildViewById(rootView, id);
      if (txTodayCount == null) {
        break missingId;
      }

      id = R.id.tx_total_count;
      TextView txTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (txTotalCount == null) {
        break missingId;
      }

      id = R.id.tx_total_team_count;
      TextView txTotalTeamCount = ViewBindings.findChildViewById(rootView, id);
      if (txTotalTeamCount == null) {
        break missingId;
      }

      id = R.id.tx_yesterday_count;
      TextView txYesterdayCount = ViewBindings.findChildViewById(rootView, id);
      if (txYesterdayCount == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout throws
      // ClassCastException even when every child exists.
      return new ActivityMeTeamBinding((LinearLayout) rootView, btnBack, btnShare, imgAvatar,
          labelTeamTotalCount, txAmount, txId, txNickName, txShareRule, txTaotalTeamAmount,
          txTodayCount, txTotalCount, txTotalTeamCount, txYesterdayCount);
    }
    // getResourceName returns a package:type/entry name; for example, a missing share button gives
    // a message ending in id/btn_share.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
