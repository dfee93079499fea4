/*
 * Inflates a discount row whose root is a LinearLayout. bind requires a discount text view and two
 * images and keeps only the root. inflate without a parent delegates to the three-argument form,
 * which inflates without attaching, adds the root to the parent when asked, and then calls bind,
 * so a layout missing any of the three ids never yields an instance.
 */
package com.yandex.pay.core.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.icemobile.lenta.prod.R;

public final class YpayViewUserSplitDiscountBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public YpayViewUserSplitDiscountBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayViewUserSplitDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayViewUserSplitDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ypay_view_user_split_discount, parent, false);
    // An attachToParent of true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayViewUserSplitDiscountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ypaySplitDiscountText;
      AppCompatTextView ypaySplitDiscountText = ViewBindings.findChildViewById(rootView, id);
      if (ypaySplitDiscountText == null) {
        break missingId;
      }

      // The cast comes after the text lookup. A root of the wrong type throws ClassCastException
      // only if the text view is found; otherwise the missing-view NullPointerException wins.
      LinearLayout root = (LinearLayout) rootView;

      // The images are checked left then right, and id keeps the one that failed. For example,
      // with only the right image absent, the message ends in ":id/ypaySplitImageRightEar".
      id = R.id.ypaySplitImageLeftEar;
      ImageView ypaySplitImageLeftEar = ViewBindings.findChildViewById(rootView, id);
      if (ypaySplitImageLeftEar == null) {
        break missingId;
      }

      id = R.id.ypaySplitImageRightEar;
      ImageView ypaySplitImageRightEar = ViewBindings.findChildViewById(rootView, id);
      if (ypaySplitImageRightEar == null) {
        break missingId;
      }

      return new YpayViewUserSplitDiscountBinding(root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
