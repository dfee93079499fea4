/*
 * Inflates the ypay_item_cashback_plus_card_info layout into a required parent and binds to that
 * parent, which becomes the root; the separator is the only child kept. bind checks eight children
 * in a fixed order, from PlusButton to yPayTitleText, and throws NullPointerException naming the
 * first one absent. The other seven lookups only prove their views exist.
 */
package com.yandex.pay.core.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.icemobile.lenta.prod.R;

public final class YpayItemCashbackPlusCardInfoBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  /**
   * Filled from the lookup under R.id.yPaySeparator; it is not null once bind has returned.
   */
  @NonNull
  public final View yPaySeparator;

  public YpayItemCashbackPlusCardInfoBinding(@NonNull View rootView,
      @NonNull View yPaySeparator) {
    this.rootView = rootView;
    this.yPaySeparator = yPaySeparator;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayItemCashbackPlusCardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before the inflater runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The layout's views are added into parent, which is why bind receives parent and not a
    // freshly inflated root.
    inflater.inflate(R.layout.ypay_item_cashback_plus_card_info, parent);
    return bind(parent);
  }

  @NonNull
  public static YpayItemCashbackPlusCardInfoBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of this block to the error below.
    int id;
    missingId: {
      // PlusButton is checked first, so if it and yPayTitleText are both absent, the message names
      // PlusButton.
      id = R.id.PlusButton;
      LinearLayout PlusButton = ViewBindings.findChildViewById(rootView, id);
      if (PlusButton == null) {
        break missingId;
      }

      id = R.id.yPayAccruedPointsTitle;
      TextView yPayAccruedPointsTitle = ViewBindings.findChildViewById(rootView, id);
      if (yPayAccruedPointsTitle == null) {
        break missingId;
      }

      id = R.id.yPayAccruedPointsTitle2;
      TextView yPayAccruedPointsTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (yPayAccruedPointsTitle2 == null) {
        break missingId;
      }

      id = R.id.yPayCashbackLinearLayoutHeader;
      LinearLayout yPayCashbackLinearLayoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (yPayCashbackLinearLayoutHeader == null) {
        break missingId;
      }

      id = R.id.yPayCashbackLinearLayoutHeader2;
      LinearLayout yPayCashbackLinearLayoutHeader2 = ViewBindings.findChildViewById(rootView, id);
      if (yPayCashbackLinearLayoutHeader2 == null) {
        break missingId;
      }

      id = R.id.yPayContainerPlusButton;
      LinearLayout yPayContainerPlusButton = ViewBindings.findChildViewById(rootView, id);
      if (yPayContainerPlusButton == null) {
        break missingId;
      }

      // The id here is yPaySeparator with a capital P, which differs from ypaySeparator in the
      // paycard binding; the two are separate resource ids.
      id = R.id.yPaySeparator;
      View yPaySeparator = ViewBindings.findChildViewById(rootView, id);
      if (yPaySeparator == null) {
        break missingId;
      }

      id = R.id.yPayTitleText;
      TextView yPayTitleText = ViewBindings.findChildViewById(rootView, id);
      if (yPayTitleText == null) {
        break missingId;
      }

      // The root is kept uncast, so any View is accepted as long as all eight children were found.
      return new YpayItemCashbackPlusCardInfoBinding(rootView, yPaySeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
