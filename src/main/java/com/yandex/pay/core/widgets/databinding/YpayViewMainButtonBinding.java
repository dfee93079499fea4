/*
 * Binds a layout that holds an image, a container and two text views to typed references, and
 * fails fast when any of them is absent. inflate adds the layout's children straight into a parent
 * supplied by the caller, then passes that parent to bind. bind looks up each child by id in a
 * fixed order and builds an instance that holds the root and the four views. The fields are final
 * and set only in the constructor, so a binding never changes which views it refers to.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.icemobile.lenta.prod.R;

public final class YpayViewMainButtonBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout ypayContainerMainbutton;

  @NonNull
  public final TextView ypayTitleSubtext;

  @NonNull
  public final TextView ypayTitleText;

  public YpayViewMainButtonBinding(@NonNull View rootView, @NonNull ImageView icon,
      @NonNull LinearLayout ypayContainerMainbutton, @NonNull TextView ypayTitleSubtext,
      @NonNull TextView ypayTitleText) {
    this.rootView = rootView;
    this.icon = icon;
    this.ypayContainerMainbutton = ypayContainerMainbutton;
    this.ypayTitleSubtext = ypayTitleSubtext;
    this.ypayTitleText = ypayTitleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayViewMainButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The parent is required because the inflated children go directly into it and it becomes the
    // binding's root. A null parent fails here with a NullPointerException whose message is
    // "parent", before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.ypay_view_main_button, parent);
    return bind(parent);
  }

  @NonNull
  public static YpayViewMainButtonBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block while id still holds the id just tried, so the
    // exception below names the first absent view in check order. For example, with the icon found
    // but the container absent, the message ends in ":id/ypay_container_mainbutton".
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ypay_container_mainbutton;
      LinearLayout ypayContainerMainbutton = ViewBindings.findChildViewById(rootView, id);
      if (ypayContainerMainbutton == null) {
        break missingId;
      }

      id = R.id.ypay_title_subtext;
      TextView ypayTitleSubtext = ViewBindings.findChildViewById(rootView, id);
      if (ypayTitleSubtext == null) {
        break missingId;
      }

      id = R.id.ypay_title_text;
      TextView ypayTitleText = ViewBindings.findChildViewById(rootView, id);
      if (ypayTitleText == null) {
        break missingId;
      }

      return new YpayViewMainButtonBinding(rootView, icon, ypayContainerMainbutton,
          ypayTitleSubtext, ypayTitleText);
    }
    // getResourceName gives the full "package:type/entry" form, and it throws its own exception if
    // the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
