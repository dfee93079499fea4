/*
 * Binds the view tree of R.layout.custom_toast: a FrameLayout root holding one required TextView.
 * inflate builds the tree and passes it to bind. bind finds the text view by id, reports the
 * resource name if it is absent, and otherwise wraps both views.
 */
package ru.velrovio.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import payment.spay.BindingErrors;

import ru.velrovio.sdk.R;

public final class CustomToastBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView toastText;

  private CustomToastBinding(@NonNull FrameLayout rootView, @NonNull TextView toastText) {
    this.rootView = rootView;
    this.toastText = toastText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, a given parent only provides layout parameters.
    // attachToParent then adds the view by hand.
    View root = inflater.inflate(R.layout.custom_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomToastBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toast_text;
      // findChildViewById searches the root's descendants, so the text view may sit at any depth
      // under the FrameLayout.
      TextView toastText = ViewBindings.findChildViewById(rootView, id);
      if (toastText == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's top element is a FrameLayout.
      return new CustomToastBinding((FrameLayout) rootView, toastText);
    }
    // This runs only after a null lookup. id still holds R.id.toast_text, so the message names
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));

    return null;
  }
}
