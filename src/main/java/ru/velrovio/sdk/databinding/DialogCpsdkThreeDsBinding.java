/*
 * Binds R.layout.dialog_cpsdk_three_ds: a LinearLayout root containing a required ImageButton and
 * a required WebView. bind looks them up in order, close button first, and stops at the first one
 * missing. Only that view is named in the failure message. The inflate overloads just create the
 * tree, attach it if asked, and hand it to bind.
 */
package ru.velrovio.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import payment.spay.BindingErrors;

import ru.velrovio.sdk.R;

public final class DialogCpsdkThreeDsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton icClose;

  @NonNull
  public final WebView webView;

  /**
   * Private, so instances come only from bind, which passes a non-null value for every field.
   */
  private DialogCpsdkThreeDsBinding(@NonNull LinearLayout rootView, @NonNull ImageButton icClose,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.icClose = icClose;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCpsdkThreeDsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCpsdkThreeDsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, supplies layout parameters only. Attaching is left to the explicit
    // addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_cpsdk_three_ds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCpsdkThreeDsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of lookups decides what gets reported. If both views are missing, id is
      // R.id.ic_close when the block exits, so the web view is never searched or named.
      id = R.id.ic_close;
      ImageButton icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless the layout's top element is a
      // LinearLayout.
      return new DialogCpsdkThreeDsBinding((LinearLayout) rootView, icClose, webView);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));

    return null;
  }
}
