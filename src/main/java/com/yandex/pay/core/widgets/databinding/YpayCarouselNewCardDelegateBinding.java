/*
 * Inflates the ypay_carousel_new_card_delegate layout, or wraps a view already inflated from it,
 * and checks that its required children exist before returning an object that holds the root and
 * one child. Both inflate overloads end in bind. bind looks up four children in a fixed order, so
 * that order decides which id the error names. Only ypayPlusNewCardData is kept; the logo,
 * cashback badge and text lookups only prove those views are present.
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
import com.yandex.pay.core.widgets.CashbackBadgeView;

public final class YpayCarouselNewCardDelegateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View ypayPlusNewCardData;

  public YpayCarouselNewCardDelegateBinding(@NonNull ConstraintLayout rootView,
      @NonNull View ypayPlusNewCardData) {
    this.rootView = rootView;
    this.ypayPlusNewCardData = ypayPlusNewCardData;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayCarouselNewCardDelegateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayCarouselNewCardDelegateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag stops the inflater from attaching the view, but a non-null parent still
    // supplies layout params; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.ypay_carousel_new_card_delegate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayCarouselNewCardDelegateBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of this block to the error below.
    int id;
    missingId: {
      id = R.id.ypayCarouselCardLogo;
      ImageView ypayCarouselCardLogo = ViewBindings.findChildViewById(rootView, id);
      if (ypayCarouselCardLogo == null) {
        break missingId;
      }

      id = R.id.ypayCarouselNewCardCashback;
      CashbackBadgeView ypayCarouselNewCardCashback = ViewBindings.findChildViewById(rootView, id);
      if (ypayCarouselNewCardCashback == null) {
        break missingId;
      }

      // The root is the container itself, so bind requires rootView to be a ConstraintLayout or
      // this cast throws ClassCastException.
      ConstraintLayout ypayCarouselNewCardContainer = (ConstraintLayout) rootView;

      id = R.id.ypayPlusNewCardData;
      View ypayPlusNewCardData = ViewBindings.findChildViewById(rootView, id);
      if (ypayPlusNewCardData == null) {
        break missingId;
      }

      id = R.id.ypayTextview;
      TextView ypayTextview = ViewBindings.findChildViewById(rootView, id);
      if (ypayTextview == null) {
        break missingId;
      }

      return new YpayCarouselNewCardDelegateBinding(ypayCarouselNewCardContainer,
          ypayPlusNewCardData);
    }
    // The id holds the last value assigned before the break, so the message names the lookup that
    // failed, as its package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
