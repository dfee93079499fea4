/*
 * Inflates or wraps the ypay_item_bank_delegate layout and keeps only its ConstraintLayout root.
 * bind checks four children in order (arrow, logo, subtitle, title) and throws on the first absent
 * one. A returned binding therefore guarantees all four exist even though none is stored. Callers
 * have to look those children up from getRoot().
 */
package com.yandex.pay.core.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.icemobile.lenta.prod.R;

public final class YpayItemBankDelegateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public YpayItemBankDelegateBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayItemBankDelegateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayItemBankDelegateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ypay_item_bank_delegate, parent, false);
    // attachToParent true needs a non-null parent; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayItemBankDelegateBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of this block to the error below.
    int id;
    missingId: {
      id = R.id.ypayItemBankArrow;
      ImageView ypayItemBankArrow = ViewBindings.findChildViewById(rootView, id);
      if (ypayItemBankArrow == null) {
        break missingId;
      }

      // The cast sits between lookups: a root that is not a ConstraintLayout throws
      // ClassCastException after the arrow check but before the logo is checked.
      ConstraintLayout ypayItemBankContainer = (ConstraintLayout) rootView;

      id = R.id.ypayItemBankLogo;
      ImageView ypayItemBankLogo = ViewBindings.findChildViewById(rootView, id);
      if (ypayItemBankLogo == null) {
        break missingId;
      }

      id = R.id.ypayItemBankSubtitle;
      TextView ypayItemBankSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ypayItemBankSubtitle == null) {
        break missingId;
      }

      id = R.id.ypayItemBankTitle;
      TextView ypayItemBankTitle = ViewBindings.findChildViewById(rootView, id);
      if (ypayItemBankTitle == null) {
        break missingId;
      }

      return new YpayItemBankDelegateBinding(ypayItemBankContainer);
    }
    // Example: with arrow and logo present and the subtitle missing, id still equals
    // R.id.ypayItemBankSubtitle, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
