/*
 * Inflates a card layout, checks that nine child views exist, and keeps only the root, cast to
 * ConstraintLayout. The one-argument inflate passes no parent to the three-argument form. That
 * form inflates without attaching, adds the root to the parent itself when asked, and always ends
 * in bind. bind is the only place that checks the hierarchy, so a layout missing any checked id
 * throws before an instance exists.
 */
package com.yandex.pay.core.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.icemobile.lenta.prod.R;
import com.yandex.pay.core.widgets.CashbackBadgeView;

public final class YpayViewPlusCardBigBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public YpayViewPlusCardBigBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayViewPlusCardBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * An attachToParent of true needs a non-null parent. The root is added with addView after
   * inflation, so bind runs on the same view whether or not it is attached.
   */
  @NonNull
  public static YpayViewPlusCardBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root, while a non-null parent still
    // supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.ypay_view_plus_card_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayViewPlusCardBigBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order below and stop at the first null, and id then names that view
    // in the exception. For example, a layout that lacks only the shimmer view reports
    // ":id/ypay_shimmer_balance".
    missingId: {
      id = R.id.ypay_card_plus_button_text;
      TextView ypayCardPlusButtonText = ViewBindings.findChildViewById(rootView, id);
      if (ypayCardPlusButtonText == null) {
        break missingId;
      }

      id = R.id.ypay_card_plus_logo;
      ImageView ypayCardPlusLogo = ViewBindings.findChildViewById(rootView, id);
      if (ypayCardPlusLogo == null) {
        break missingId;
      }

      id = R.id.ypay_card_plus_title;
      TextView ypayCardPlusTitle = ViewBindings.findChildViewById(rootView, id);
      if (ypayCardPlusTitle == null) {
        break missingId;
      }

      id = R.id.ypay_cashback_badge;
      CashbackBadgeView ypayCashbackBadge = ViewBindings.findChildViewById(rootView, id);
      if (ypayCashbackBadge == null) {
        break missingId;
      }

      id = R.id.ypay_plus_card_button;
      FrameLayout ypayPlusCardButton = ViewBindings.findChildViewById(rootView, id);
      if (ypayPlusCardButton == null) {
        break missingId;
      }

      id = R.id.ypay_plus_card_container_text;
      LinearLayout ypayPlusCardContainerText = ViewBindings.findChildViewById(rootView, id);
      if (ypayPlusCardContainerText == null) {
        break missingId;
      }

      id = R.id.ypay_plus_card_radio_accessory_state;
      ImageView ypayPlusCardRadioAccessoryState = ViewBindings.findChildViewById(rootView, id);
      if (ypayPlusCardRadioAccessoryState == null) {
        break missingId;
      }

      id = R.id.ypay_plus_card_subline_text;
      TextView ypayPlusCardSublineText = ViewBindings.findChildViewById(rootView, id);
      if (ypayPlusCardSublineText == null) {
        break missingId;
      }

      id = R.id.ypay_shimmer_balance;
      ShimmerFrameLayout ypayShimmerBalance = ViewBindings.findChildViewById(rootView, id);
      if (ypayShimmerBalance == null) {
        break missingId;
      }

      // None of the checked views is stored; the binding keeps only the root. The cast is reached
      // only after all nine lookups succeed, and it throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new YpayViewPlusCardBigBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
