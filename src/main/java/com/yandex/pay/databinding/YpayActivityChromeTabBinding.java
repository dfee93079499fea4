/*
 * Binds the views of the ypay_activity_chrome_tab layout: a root ConstraintLayout holding a main
 * button, close and logo images, a box loader, and title and subtitle texts. inflate() creates the
 * layout and hands it to bind(), which looks up each child by id and builds the holder only when
 * all six are found. When a view is missing, bind() passes its resource name to ViewBindingErrors.
 */
package com.yandex.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.icemobile.lenta.prod.R;
import com.yandex.pay.core.widgets.buttons.MainButton;
import com.yandex.pay.core.widgets.view.BoxLoaderView;

import payment.spay.ViewBindingErrors;

public final class YpayActivityChromeTabBinding implements ViewBinding {
  /**
   * Returned by getRoot(); bind() casts the passed view to ConstraintLayout, so the layout's root
   * must be one.
   */
  public final ConstraintLayout rootView;

  public final MainButton openBrowserButton;

  public final ImageView ypayClose;

  public final BoxLoaderView ypayLoadingProgress;

  public final TextView ypayLoadingSubtitle;

  public final TextView ypayLoadingTitle;

  public final ImageView ypayLogo;

  public YpayActivityChromeTabBinding(ConstraintLayout rootView,
      MainButton openBrowserButton, ImageView ypayClose,
      BoxLoaderView ypayLoadingProgress, TextView ypayLoadingSubtitle,
      TextView ypayLoadingTitle, ImageView ypayLogo) {
    this.rootView = rootView;
    this.openBrowserButton = openBrowserButton;
    this.ypayClose = ypayClose;
    this.ypayLoadingProgress = ypayLoadingProgress;
    this.ypayLoadingSubtitle = ypayLoadingSubtitle;
    this.ypayLoadingTitle = ypayLoadingTitle;
    this.ypayLogo = ypayLogo;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static YpayActivityChromeTabBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  public static YpayActivityChromeTabBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, so the parent only supplies layout
    // params; attaching is done by addView below when requested, and that step needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.ypay_activity_chrome_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static YpayActivityChromeTabBinding bind(View rootView) {
    int id;
    // Labeled block: each lookup stores its id first, so breaking out leaves id naming the first
    // view not found, and the lines after the block turn it into a resource name. Lookups run in a
    // fixed order; for example, if openBrowserButton exists but ypayClose does not, the message
    // names ypayClose's id.
    missingId: {
      id = R.id.openBrowserButton;
      MainButton openBrowserButton = (MainButton) ViewBindings.findChildViewById(rootView, id);
      if (openBrowserButton == null) {
        break missingId;
      }

      id = R.id.ypayClose;
      ImageView ypayClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ypayClose == null) {
        break missingId;
      }

      id = R.id.ypayLoadingProgress;
      BoxLoaderView ypayLoadingProgress = (BoxLoaderView) ViewBindings.findChildViewById(rootView, id);
      if (ypayLoadingProgress == null) {
        break missingId;
      }

      id = R.id.ypayLoadingSubtitle;
      TextView ypayLoadingSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ypayLoadingSubtitle == null) {
        break missingId;
      }

      id = R.id.ypayLoadingTitle;
      TextView ypayLoadingTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ypayLoadingTitle == null) {
        break missingId;
      }

      id = R.id.ypayLogo;
      ImageView ypayLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ypayLogo == null) {
        break missingId;
      }

      return new YpayActivityChromeTabBinding((ConstraintLayout) rootView, openBrowserButton,
          ypayClose, ypayLoadingProgress, ypayLoadingSubtitle, ypayLoadingTitle, ypayLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ViewBindingErrors.fail("Missing required view with ID: ".concat(missingId));
    // Reached only if ViewBindingErrors.fail returns, in which case the caller gets null.
    return null;
  }
}
