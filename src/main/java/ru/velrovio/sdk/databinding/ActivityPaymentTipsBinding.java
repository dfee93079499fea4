/*
 * Wraps the view tree inflated from R.layout.activity_payment_tips and gives typed access to its
 * fragment container and its root ConstraintLayout. Both inflate overloads end in bind. bind finds
 * the one required child by id and builds the binding. The constructor is private, so bind is the
 * only way to get an instance.
 */
package ru.velrovio.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import payment.spay.BindingErrors;

import ru.velrovio.sdk.R;

public final class ActivityPaymentTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView container;

  /**
   * This is the same object as rootView. bind casts the root itself into this field instead of
   * searching for a child, so mainLayout and getRoot() name one view.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  private ActivityPaymentTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView container, @NonNull ConstraintLayout mainLayout) {
    this.rootView = rootView;
    this.container = container;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so a given parent only supplies layout parameters and attaching
    // happens separately below. Passing true for attachToParent needs a non-null parent, or
    // addView cannot be called on it.
    View root = inflater.inflate(R.layout.activity_payment_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentTipsBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and leaves id set to the lookup that
    // failed, so the message below can name it.
    missingId: {
      id = R.id.container;
      FragmentContainerView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // There is no search here. The cast throws ClassCastException if the layout's top element is
      // not a ConstraintLayout.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      return new ActivityPaymentTipsBinding((ConstraintLayout) rootView, container, mainLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));

    return null;
  }
}
