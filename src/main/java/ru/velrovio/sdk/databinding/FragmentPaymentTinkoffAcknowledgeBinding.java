/*
 * Binds the layout for the acknowledge screen: a FrameLayout root with a close button, description
 * and title texts, and a wait icon. inflate builds the tree and hands it to bind. bind finds the
 * four children by id in order and builds the binding only when all are present; otherwise it
 * reports the first absent id through BindingFailures.fail.
 */
package ru.velrovio.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import spay.payment.BindingFailures;

import ru.velrovio.sdk.R;

public final class FragmentPaymentTinkoffAcknowledgeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView descriptionTextview;

  @NonNull
  public final TextView titleTextview;

  @NonNull
  public final ImageView waitIcon;

  /**
   * Private, so the only way to obtain an instance is through bind after all four lookups succeed.
   */
  private FragmentPaymentTinkoffAcknowledgeBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton closeButton, @NonNull TextView descriptionTextview,
      @NonNull TextView titleTextview, @NonNull ImageView waitIcon) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.descriptionTextview = descriptionTextview;
    this.titleTextview = titleTextview;
    this.waitIcon = waitIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentTinkoffAcknowledgeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentTinkoffAcknowledgeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching supplies layout params while still returning the
    // layout's own root. Attachment follows only when requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_payment_tinkoff_acknowledge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentTinkoffAcknowledgeBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.description_textview;
      TextView descriptionTextview = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextview == null) {
        break missingId;
      }

      // title_textview also appears in FragmentPaymentSuccessBinding, but the search stays under
      // this root, so each binding finds its own view.
      id = R.id.title_textview;
      TextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      id = R.id.wait_icon;
      ImageView waitIcon = ViewBindings.findChildViewById(rootView, id);
      if (waitIcon == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout whose root is another type throws
      // ClassCastException at this point.
      return new FragmentPaymentTinkoffAcknowledgeBinding((FrameLayout) rootView, closeButton,
          descriptionTextview, titleTextview, waitIcon);
    }
    // Reached only when a lookup breaks out. The message names the first absent id; if fail
    // returns normally, null is returned.
    BindingFailures.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
