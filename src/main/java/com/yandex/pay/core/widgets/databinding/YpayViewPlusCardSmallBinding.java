/*
 * Binds a small card layout. inflate creates the root and attaches it only when asked. bind checks
 * seven child ids in a fixed order and keeps the root plus six of those views as final fields. The
 * title view must be present or bind throws, but it has no field, so callers can reach it only
 * through the root. Both inflate overloads end in bind, so every instance they return holds views
 * that were actually found in the hierarchy.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.icemobile.lenta.prod.R;
import com.yandex.pay.core.widgets.CashbackBadgeView;

public final class YpayViewPlusCardSmallBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View ypayPlusCardSmallBackground;

  @NonNull
  public final CashbackBadgeView ypayPlusCardSmallBadge;

  @NonNull
  public final LinearLayout ypayPlusCardSmallContainerSubtitle;

  @NonNull
  public final ImageView ypayPlusCardSmallLogo;

  @NonNull
  public final TextView ypayPlusCardSmallSubtitle;

  @NonNull
  public final ShimmerFrameLayout ypayShimmerBalance;

  public YpayViewPlusCardSmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull View ypayPlusCardSmallBackground, @NonNull CashbackBadgeView ypayPlusCardSmallBadge,
      @NonNull LinearLayout ypayPlusCardSmallContainerSubtitle,
      @NonNull ImageView ypayPlusCardSmallLogo, @NonNull TextView ypayPlusCardSmallSubtitle,
      @NonNull ShimmerFrameLayout ypayShimmerBalance) {
    this.rootView = rootView;
    this.ypayPlusCardSmallBackground = ypayPlusCardSmallBackground;
    this.ypayPlusCardSmallBadge = ypayPlusCardSmallBadge;
    this.ypayPlusCardSmallContainerSubtitle = ypayPlusCardSmallContainerSubtitle;
    this.ypayPlusCardSmallLogo = ypayPlusCardSmallLogo;
    this.ypayPlusCardSmallSubtitle = ypayPlusCardSmallSubtitle;
    this.ypayShimmerBalance = ypayShimmerBalance;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayViewPlusCardSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated without attaching and added afterwards. Its layout parameters come from
   * the parent, and the same root goes to bind whether or not it is attached. An attachToParent of
   * true with a null parent fails at addView.
   */
  @NonNull
  public static YpayViewPlusCardSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ypay_view_plus_card_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayViewPlusCardSmallBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out with id set to the one just tried, so the message names the first
    // gap in this order. For example, if the background and badge are present but the subtitle
    // container is not, the message ends in ":id/ypayPlusCardSmallContainerSubtitle".
    missingId: {
      id = R.id.ypayPlusCardSmallBackground;
      View ypayPlusCardSmallBackground = ViewBindings.findChildViewById(rootView, id);
      if (ypayPlusCardSmallBackground == null) {
        break missingId;
      }

      id = R.id.ypayPlusCardSmallBadge;
      CashbackBadgeView ypayPlusCardSmallBadge = ViewBindings.findChildViewById(rootView, id);
      if (ypayPlusCardSmallBadge == null) {
        break missingId;
      }

      id = R.id.ypayPlusCardSmallContainerSubtitle;
      LinearLayout ypayPlusCardSmallContainerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ypayPlusCardSmallContainerSubtitle == null) {
        break missingId;
      }

      // The cast comes after the first three lookups. A root that is not a ConstraintLayout throws
      // ClassCastException only once those three views are found; if one of them is missing, the
      // NullPointerException below comes first.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.ypayPlusCardSmallLogo;
      ImageView ypayPlusCardSmallLogo = ViewBindings.findChildViewById(rootView, id);
      if (ypayPlusCardSmallLogo == null) {
        break missingId;
      }

      id = R.id.ypayPlusCardSmallSubtitle;
      TextView ypayPlusCardSmallSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ypayPlusCardSmallSubtitle == null) {
        break missingId;
      }

      // The title must be present for bind to succeed, even though the constructor takes no title
      // argument.
      id = R.id.ypayPlusCardSmallTitle;
      TextView ypayPlusCardSmallTitle = ViewBindings.findChildViewById(rootView, id);
      if (ypayPlusCardSmallTitle == null) {
        break missingId;
      }

      id = R.id.ypayShimmerBalance;
      ShimmerFrameLayout ypayShimmerBalance = ViewBindings.findChildViewById(rootView, id);
      if (ypayShimmerBalance == null) {
        break missingId;
      }

      // The arguments must follow the constructor's order: root, background, badge, subtitle
      // container, logo, subtitle, shimmer.
      return new YpayViewPlusCardSmallBinding(root,
          ypayPlusCardSmallBackground, ypayPlusCardSmallBadge, ypayPlusCardSmallContainerSubtitle,
          ypayPlusCardSmallLogo, ypayPlusCardSmallSubtitle, ypayShimmerBalance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
