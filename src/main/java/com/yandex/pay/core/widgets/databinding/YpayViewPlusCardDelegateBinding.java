/*
 * Inflates a layout and wraps its root as a ConstraintLayout without looking up any child views.
 * The one-argument inflate passes no parent. The three-argument form inflates without attaching,
 * adds the root to the parent if asked, then calls bind.
 */
package com.yandex.pay.core.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.icemobile.lenta.prod.R;

public final class YpayViewPlusCardDelegateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public YpayViewPlusCardDelegateBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayViewPlusCardDelegateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayViewPlusCardDelegateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ypay_view_plus_card_delegate, parent, false);
    // An attachToParent of true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayViewPlusCardDelegateBinding bind(@NonNull View rootView) {
    // A null root is rejected with the message "rootView". A root of any other type fails at the
    // cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new YpayViewPlusCardDelegateBinding((ConstraintLayout) rootView);
  }
}
