/*
 * Inflates the ypay_item_cashback_paycard_info layout straight into a given parent and binds to
 * that parent, which becomes the root, while also exposing the separator view. There is no
 * overload without a parent: it is required, and the layout's views become its children. bind
 * checks seven children in a fixed order and throws NullPointerException naming the first absent
 * id. Only ypaySeparator is stored.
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

public final class YpayItemCashbackPaycardInfoBinding implements ViewBinding {
  /**
   * This is the view passed to bind; when created through inflate it is the parent, not a view
   * taken from the layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final View ypaySeparator;

  public YpayItemCashbackPaycardInfoBinding(@NonNull View rootView,
      @NonNull View ypaySeparator) {
    this.rootView = rootView;
    this.ypaySeparator = ypaySeparator;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayItemCashbackPaycardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // With a non-null root and no attach flag, the inflater adds the layout's views to parent, so
    // bind searches parent and does not use the inflater's return value.
    inflater.inflate(R.layout.ypay_item_cashback_paycard_info, parent);
    return bind(parent);
  }

  @NonNull
  public static YpayItemCashbackPaycardInfoBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of this block to the error below.
    int id;
    missingId: {
      // If limitInfo is missing, this first lookup fails and the message names it, whatever else
      // is absent.
      id = R.id.limitInfo;
      TextView limitInfo = ViewBindings.findChildViewById(rootView, id);
      if (limitInfo == null) {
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

      id = R.id.ypayCashbackLimitBox;
      LinearLayout ypayCashbackLimitBox = ViewBindings.findChildViewById(rootView, id);
      if (ypayCashbackLimitBox == null) {
        break missingId;
      }

      id = R.id.ypaySeparator;
      View ypaySeparator = ViewBindings.findChildViewById(rootView, id);
      if (ypaySeparator == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any View type is accepted as the root.
      return new YpayItemCashbackPaycardInfoBinding(rootView, ypaySeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
