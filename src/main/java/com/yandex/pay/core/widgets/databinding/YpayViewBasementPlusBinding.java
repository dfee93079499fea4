/*
 * Inflates or wraps the ypay_view_basement_plus layout, whose root must be a LinearLayout. bind
 * checks five children in order (arrow, plus image, the why text, points text and title) and
 * throws NullPointerException naming the first one absent. Only the root is stored, so the checked
 * children have to be reached through getRoot().
 */
package com.yandex.pay.core.widgets.databinding;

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

import com.icemobile.lenta.prod.R;

public final class YpayViewBasementPlusBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public YpayViewBasementPlusBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayViewBasementPlusBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayViewBasementPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view; when attachToParent is true, the step below attaches it
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.ypay_view_basement_plus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayViewBasementPlusBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of this block to the error below.
    int id;
    missingId: {
      // These ids are snake case, such as ypay_image_arrow_navigation, while the local names are
      // camel case; the error message shows the snake-case resource name.
      id = R.id.ypay_image_arrow_navigation;
      ImageView ypayImageArrowNavigation = ViewBindings.findChildViewById(rootView, id);
      if (ypayImageArrowNavigation == null) {
        break missingId;
      }

      id = R.id.ypay_image_plus;
      ImageView ypayImagePlus = ViewBindings.findChildViewById(rootView, id);
      if (ypayImagePlus == null) {
        break missingId;
      }

      id = R.id.ypay_plus_point_return_why;
      TextView ypayPlusPointReturnWhy = ViewBindings.findChildViewById(rootView, id);
      if (ypayPlusPointReturnWhy == null) {
        break missingId;
      }

      id = R.id.ypay_plus_points_return;
      TextView ypayPlusPointsReturn = ViewBindings.findChildViewById(rootView, id);
      if (ypayPlusPointsReturn == null) {
        break missingId;
      }

      id = R.id.ypay_title_return;
      TextView ypayTitleReturn = ViewBindings.findChildViewById(rootView, id);
      if (ypayTitleReturn == null) {
        break missingId;
      }

      // The cast runs only after all five checks pass; a root that is not a LinearLayout then
      // throws ClassCastException.
      return new YpayViewBasementPlusBinding((LinearLayout) rootView);
    }
    // Example: with the first four children present and the title missing, id equals
    // R.id.ypay_title_return, and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
