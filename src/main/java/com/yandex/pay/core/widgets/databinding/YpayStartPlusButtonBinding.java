/*
 * Inflates the ypay_start_plus_button layout into a required parent, then binds to that parent.
 * bind checks for an icon, a container and a title, in that order. Only the root is kept, so the
 * three children are checked but not exposed.
 */
package com.yandex.pay.core.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.icemobile.lenta.prod.R;

public final class YpayStartPlusButtonBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public YpayStartPlusButtonBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayStartPlusButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" instead of reaching the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The layout's views become children of parent, and parent is the root that bind searches.
    inflater.inflate(R.layout.ypay_start_plus_button, parent);
    return bind(parent);
  }

  @NonNull
  public static YpayStartPlusButtonBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of this block to the error below.
    int id;
    missingId: {
      // If the icon and the title are both missing, this lookup fails first and the message names
      // icon.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.yPayContainerPlusButton;
      LinearLayout yPayContainerPlusButton = ViewBindings.findChildViewById(rootView, id);
      if (yPayContainerPlusButton == null) {
        break missingId;
      }

      id = R.id.yPayTitleText;
      TextView yPayTitleText = ViewBindings.findChildViewById(rootView, id);
      if (yPayTitleText == null) {
        break missingId;
      }

      // No cast is made, so the root may be any View type.
      return new YpayStartPlusButtonBinding(rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
