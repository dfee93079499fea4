/*
 * Binds a tooltip layout whose children inflate adds directly into the given parent, which then
 * serves as the root. bind requires a pointer image and a text view among the root's descendants
 * but keeps only the root. A missing view raises a NullPointerException that names it.
 */
package com.yandex.pay.core.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.icemobile.lenta.prod.R;

public final class YpayViewTooltipBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public YpayViewTooltipBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayViewTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // A null parent throws a NullPointerException with the message "parent" before inflation,
    // because the parent is both the attach target and the root passed to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.ypay_view_tooltip, parent);
    return bind(parent);
  }

  @NonNull
  public static YpayViewTooltipBinding bind(@NonNull View rootView) {
    int id;
    // The id left in place at a break names the first missing view. The pointer is checked before
    // the text, so if both are absent only the pointer is reported.
    missingId: {
      id = R.id.ypayTooltipPointer;
      ImageView ypayTooltipPointer = ViewBindings.findChildViewById(rootView, id);
      if (ypayTooltipPointer == null) {
        break missingId;
      }

      id = R.id.ypayTooltipText;
      TextView ypayTooltipText = ViewBindings.findChildViewById(rootView, id);
      if (ypayTooltipText == null) {
        break missingId;
      }

      return new YpayViewTooltipBinding(rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
