/*
 * Inflates a layout whose root is a LinearLayout and checks that it contains a toggle, two images
 * and a text view before wrapping the root. The one-argument inflate passes no parent. The
 * three-argument form inflates without attaching, adds the root to the parent only when asked, and
 * always finishes in bind, so every returned instance has passed the same checks.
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
import com.yandex.pay.core.widgets.SwitchToggle;

public final class YpayViewTrialPlusBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public YpayViewTrialPlusBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayViewTrialPlusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayViewTrialPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the parent's layout parameters without attaching. An
    // attachToParent of true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.ypay_view_trial_plus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayViewTrialPlusBinding bind(@NonNull View rootView) {
    int id;
    // The views are checked in this order: toggle, arrow, plus image, text. For example, a layout
    // missing only the text reports ":id/ypay_plus_points_return".
    missingId: {
      id = R.id.trialToggle;
      SwitchToggle trialToggle = ViewBindings.findChildViewById(rootView, id);
      if (trialToggle == null) {
        break missingId;
      }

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

      id = R.id.ypay_plus_points_return;
      TextView ypayPlusPointsReturn = ViewBindings.findChildViewById(rootView, id);
      if (ypayPlusPointsReturn == null) {
        break missingId;
      }

      // The cast is reached only after all four lookups succeed, and it throws ClassCastException
      // if the root is not a LinearLayout.
      return new YpayViewTrialPlusBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
