/*
 * A typed view holder for one row of the account chooser: a root LinearLayout with an account
 * icon, a selection ImageView and an account TextView. inflate creates the row, optionally under a
 * given parent. bind then resolves the three children by id, throwing NullPointerException with
 * the first missing id's resource name. The binding only stores references; showing which account
 * is selected is left to the code that uses imgSelect.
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

public final class ItemChooseAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgAccountIcon;

  @NonNull
  public final ImageView imgSelect;

  @NonNull
  public final TextView txAccount;

  private ItemChooseAccountBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgAccountIcon, @NonNull ImageView imgSelect, @NonNull TextView txAccount) {
    this.rootView = rootView;
    this.imgAccountIcon = imgAccountIcon;
    this.imgSelect = imgSelect;
    this.txAccount = txAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout params; attaching happens below only when
    // attachToParent is true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.item_choose_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseAccountBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go icon, then selection mark, then account text; the first null breaks out with id
    // still set to that view's id.
    missingId: {
      id = R.id.img_account_icon;
      ImageView imgAccountIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgAccountIcon == null) {
        break missingId;
      }

      id = R.id.img_select;
      ImageView imgSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgSelect == null) {
        break missingId;
      }

      id = R.id.tx_account;
      TextView txAccount = ViewBindings.findChildViewById(rootView, id);
      if (txAccount == null) {
        break missingId;
      }

      return new ItemChooseAccountBinding((LinearLayout) rootView, imgAccountIcon, imgSelect,
          txAccount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
