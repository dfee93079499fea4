/*
 * Inflates or wraps the ypay_item_bank_shimmer_delegate layout, whose root must be a LinearLayout,
 * and exposes four divider views alongside the root. bind looks the dividers up in order 1 to 4.
 * It stops at the first missing one and throws a NullPointerException that names it. All fields
 * are final and filled once in the constructor, so a binding's view references never change.
 */
package com.yandex.pay.core.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.icemobile.lenta.prod.R;

public final class YpayItemBankShimmerDelegateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View ypayBankShimmerDivider1;

  @NonNull
  public final View ypayBankShimmerDivider2;

  @NonNull
  public final View ypayBankShimmerDivider3;

  @NonNull
  public final View ypayBankShimmerDivider4;

  /**
   * The constructor stores what it is given and checks nothing; bind is the path that ensures none
   * of the four views is null.
   */
  public YpayItemBankShimmerDelegateBinding(@NonNull LinearLayout rootView,
      @NonNull View ypayBankShimmerDivider1, @NonNull View ypayBankShimmerDivider2,
      @NonNull View ypayBankShimmerDivider3, @NonNull View ypayBankShimmerDivider4) {
    this.rootView = rootView;
    this.ypayBankShimmerDivider1 = ypayBankShimmerDivider1;
    this.ypayBankShimmerDivider2 = ypayBankShimmerDivider2;
    this.ypayBankShimmerDivider3 = ypayBankShimmerDivider3;
    this.ypayBankShimmerDivider4 = ypayBankShimmerDivider4;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayItemBankShimmerDelegateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayItemBankShimmerDelegateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching waits for the flag below.
    View root = inflater.inflate(R.layout.ypay_item_bank_shimmer_delegate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayItemBankShimmerDelegateBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of this block to the error below.
    int id;
    missingId: {
      // If dividers 1 and 3 are both missing, the first failing lookup wins, and the message names
      // ypayBankShimmerDivider1.
      id = R.id.ypayBankShimmerDivider1;
      View ypayBankShimmerDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (ypayBankShimmerDivider1 == null) {
        break missingId;
      }

      id = R.id.ypayBankShimmerDivider2;
      View ypayBankShimmerDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (ypayBankShimmerDivider2 == null) {
        break missingId;
      }

      id = R.id.ypayBankShimmerDivider3;
      View ypayBankShimmerDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (ypayBankShimmerDivider3 == null) {
        break missingId;
      }

      id = R.id.ypayBankShimmerDivider4;
      View ypayBankShimmerDivider4 = ViewBindings.findChildViewById(rootView, id);
      if (ypayBankShimmerDivider4 == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this throws ClassCastException. The dividers are passed
      // in numeric order to match the constructor parameters.
      return new YpayItemBankShimmerDelegateBinding((LinearLayout) rootView,
          ypayBankShimmerDivider1, ypayBankShimmerDivider2, ypayBankShimmerDivider3,
          ypayBankShimmerDivider4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
