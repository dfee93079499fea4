/*
 * Inflates the ypay_view_bank_shimmer layout into a required parent and binds to that parent,
 * keeping it as the root. bind looks up a logo view and a text view, in that order, and stores
 * both. If either is missing, it throws NullPointerException naming the first one absent.
 */
package com.yandex.pay.core.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.icemobile.lenta.prod.R;

public final class YpayViewBankShimmerBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  /**
   * Typed as plain View; it is not null once bind has returned.
   */
  @NonNull
  public final View ypayViewBankShimmerLogo;

  /**
   * Looked up after the logo, so it is reported only when the logo is present.
   */
  @NonNull
  public final View ypayViewBankShimmerText;

  public YpayViewBankShimmerBinding(@NonNull View rootView,
      @NonNull View ypayViewBankShimmerLogo, @NonNull View ypayViewBankShimmerText) {
    this.rootView = rootView;
    this.ypayViewBankShimmerLogo = ypayViewBankShimmerLogo;
    this.ypayViewBankShimmerText = ypayViewBankShimmerText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayViewBankShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The views are added into parent, so parent is both the root and the view that bind searches.
    inflater.inflate(R.layout.ypay_view_bank_shimmer, parent);
    return bind(parent);
  }

  @NonNull
  public static YpayViewBankShimmerBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of this block to the error below.
    int id;
    missingId: {
      id = R.id.ypayViewBankShimmerLogo;
      View ypayViewBankShimmerLogo = ViewBindings.findChildViewById(rootView, id);
      if (ypayViewBankShimmerLogo == null) {
        break missingId;
      }

      id = R.id.ypayViewBankShimmerText;
      View ypayViewBankShimmerText = ViewBindings.findChildViewById(rootView, id);
      if (ypayViewBankShimmerText == null) {
        break missingId;
      }

      // The root is passed uncast, together with both children, in constructor order.
      return new YpayViewBankShimmerBinding(rootView, ypayViewBankShimmerLogo,
          ypayViewBankShimmerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
