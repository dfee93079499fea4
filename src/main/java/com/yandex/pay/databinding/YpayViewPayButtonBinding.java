/*
 * Holds the view inflated from ypay_view_pay_button into a given parent, after checking that the
 * parent then contains a YPayButton with id ypay_button.
 */
package com.yandex.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.icemobile.lenta.prod.R;
import com.yandex.pay.wigets.button.YPayButton;

import payment.spay.ViewBindingErrors;

public final class YpayViewPayButtonBinding implements ViewBinding {
  public final View rootView;

  public YpayViewPayButtonBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static YpayViewPayButtonBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // A parent is required because the layout is inflated straight into it; with null,
    // ViewBindingErrors.fail is called and null is returned if that call returns.
    if (parent == null) {
      ViewBindingErrors.fail("parent");
      return null;
    }
    inflater.inflate(R.layout.ypay_view_pay_button, parent);
    // The two-argument inflate attaches to parent and binding starts from the parent itself, so
    // getRoot() returns the parent, not a new child view.
    return bind(parent);
  }

  public static YpayViewPayButtonBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ypay_button;
      YPayButton ypayButton = (YPayButton) ViewBindings.findChildViewById(rootView, id);
      if (ypayButton == null) {
        break missingId;
      }

      // The button is only checked for presence and not kept, so callers must look it up again
      // from getRoot().
      return new YpayViewPayButtonBinding(rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
