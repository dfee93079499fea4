/*
 * Inflates or wraps the ypay_carousel_plus_card_delegate layout, whose root must be a FrameLayout
 * with a child under ypaySmallPlusCard. Both inflate overloads end in bind, which throws
 * NullPointerException naming that id if the child is absent. The child is only checked, not
 * stored.
 */
package com.yandex.pay.core.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.icemobile.lenta.prod.R;
import com.yandex.pay.core.widgets.plus.card.SmallPlusCardView;

public final class YpayCarouselPlusCardDelegateBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public YpayCarouselPlusCardDelegateBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayCarouselPlusCardDelegateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayCarouselPlusCardDelegateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so bind always receives the inflated root rather
    // than the parent.
    View root = inflater.inflate(R.layout.ypay_carousel_plus_card_delegate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayCarouselPlusCardDelegateBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of this block to the error below.
    int id;
    missingId: {
      id = R.id.ypaySmallPlusCard;
      SmallPlusCardView ypaySmallPlusCard = ViewBindings.findChildViewById(rootView, id);
      if (ypaySmallPlusCard == null) {
        break missingId;
      }

      // A root of any other type throws ClassCastException here, after the child check has passed.
      return new YpayCarouselPlusCardDelegateBinding((FrameLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
