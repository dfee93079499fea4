/*
 * Binds R.layout.fragment_delete_card_dialog: a LinearLayout root holding four required TextViews.
 * bind checks them in a fixed order: cancel, delete, message, then title. At the first one absent
 * it exits the labeled block and turns the stored id into a resource name for BindingErrors.fail.
 * inflate only builds the tree and attaches it if asked, then delegates to bind.
 */
package ru.velrovio.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import payment.spay.BindingErrors;

import ru.velrovio.sdk.R;

public final class FragmentDeleteCardDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so the layout must declare a TextView or a subclass under this id.
   * Otherwise assigning findChildViewById's result here throws ClassCastException.
   */
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView deleteButton;

  @NonNull
  public final TextView messageTextview;

  @NonNull
  public final TextView titleTextview;

  /**
   * Private. bind supplies all five arguments in field order, and four of them share the TextView
   * type, so swapped arguments would still compile.
   */
  private FragmentDeleteCardDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelButton, @NonNull TextView deleteButton,
      @NonNull TextView messageTextview, @NonNull TextView titleTextview) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.deleteButton = deleteButton;
    this.messageTextview = messageTextview;
    this.titleTextview = titleTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeleteCardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root's layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteCardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_delete_card_dialog, parent, false);
    // A true attachToParent with a null parent fails at the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteCardDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel_button;
      // Each lookup searches every descendant of the root, not just its direct children.
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.delete_button;
      TextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      // Example: if cancel_button and delete_button are found but message_textview is not, id is
      // R.id.message_textview at the break, and title_textview is never searched.
      id = R.id.message_textview;
      TextView messageTextview = ViewBindings.findChildViewById(rootView, id);
      if (messageTextview == null) {
        break missingId;
      }

      id = R.id.title_textview;
      TextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new FragmentDeleteCardDialogBinding((LinearLayout) rootView, cancelButton,
          deleteButton, messageTextview, titleTextview);
    }
    // Only the first missing id is reported, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));

    return null;
  }
}
