/*
 * Inflates or wraps the ypay_item_banks_by_letter_delegate layout: a LinearLayout root that must
 * contain a RecyclerView and a TextView. bind checks that both children exist, the list first, and
 * returns a binding that holds only the root. The list and the letter text are therefore reached
 * through getRoot().
 */
package com.yandex.pay.core.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.icemobile.lenta.prod.R;

public final class YpayItemBanksByLetterDelegateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public YpayItemBanksByLetterDelegateBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayItemBanksByLetterDelegateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayItemBanksByLetterDelegateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params here; attaching, if asked for, happens on the next
    // step.
    View root = inflater.inflate(R.layout.ypay_item_banks_by_letter_delegate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayItemBanksByLetterDelegateBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of this block to the error below.
    int id;
    missingId: {
      // If both children are missing, this lookup fails first, so the message names
      // ypayRecyclerBankList.
      id = R.id.ypayRecyclerBankList;
      RecyclerView ypayRecyclerBankList = ViewBindings.findChildViewById(rootView, id);
      if (ypayRecyclerBankList == null) {
        break missingId;
      }

      id = R.id.ypayTextBankLetter;
      TextView ypayTextBankLetter = ViewBindings.findChildViewById(rootView, id);
      if (ypayTextBankLetter == null) {
        break missingId;
      }

      // The cast runs only after both checks pass; a root that is not a LinearLayout then throws
      // ClassCastException.
      return new YpayItemBanksByLetterDelegateBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
