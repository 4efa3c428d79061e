/*
 * A typed view holder for one features-grid cell: a root LinearLayout with an icon ImageView and a
 * name TextView. The three-argument inflate uses the given parent for layout params and adds the
 * root to it only when attachToParent is true; the one-argument form passes no parent. Both go
 * through bind, which throws NullPointerException naming the first missing child.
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

public final class ItemAppFeaturesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appFeaturesIcon;

  @NonNull
  public final TextView appFeaturesName;

  private ItemAppFeaturesBinding(@NonNull LinearLayout rootView, @NonNull ImageView appFeaturesIcon,
      @NonNull TextView appFeaturesName) {
    this.rootView = rootView;
    this.appFeaturesIcon = appFeaturesIcon;
    this.appFeaturesName = appFeaturesName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater never attaches the view itself; attaching is left to the
    // check below.
    View root = inflater.inflate(R.layout.item_app_features, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppFeaturesBinding bind(@NonNull View rootView) {
    int id;
    // If the icon is missing, the name is never looked up, and the error names the icon's id.
    missingId: {
      id = R.id.app_features_icon;
      ImageView appFeaturesIcon = ViewBindings.findChildViewById(rootView, id);
      if (appFeaturesIcon == null) {
        break missingId;
      }

      id = R.id.app_features_name;
      TextView appFeaturesName = ViewBindings.findChildViewById(rootView, id);
      if (appFeaturesName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the item's root is a LinearLayout.
      return new ItemAppFeaturesBinding((LinearLayout) rootView, appFeaturesIcon, appFeaturesName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
