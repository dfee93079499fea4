/*
 * Binds a single card item layout: a ConstraintLayout root holding two plain views and an EditCard
 * widget from the edit_card package. inflate builds the tree and hands it to bind. bind looks up
 * bottom_line_view, edit_card and fake_click_view in that order and builds the binding only when
 * all three are found. It reports the first absent one through BindingFailures.fail.
 */
package ru.velrovio.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import spay.payment.BindingFailures;

import ru.velrovio.edit_card.editcard.EditCard;
import ru.velrovio.sdk.R;

public final class RvItemPaymentCardSingleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so any widget with this id in the layout satisfies the lookup.
   */
  @NonNull
  public final View bottomLineView;

  @NonNull
  public final EditCard editCard;

  @NonNull
  public final View fakeClickView;

  private RvItemPaymentCardSingleBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLineView, @NonNull EditCard editCard, @NonNull View fakeClickView) {
    this.rootView = rootView;
    this.bottomLineView = bottomLineView;
    this.editCard = editCard;
    this.fakeClickView = fakeClickView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemPaymentCardSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemPaymentCardSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without being attached to; the later addView attaches only on
    // request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.rv_item_payment_card_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemPaymentCardSingleBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.bottom_line_view;
      View bottomLineView = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineView == null) {
        break missingId;
      }

      id = R.id.edit_card;
      // The result is assigned to an EditCard variable. A view with this id of a different class
      // therefore fails with ClassCastException at this lookup, rather than being reported as
      // missing.
      EditCard editCard = ViewBindings.findChildViewById(rootView, id);
      if (editCard == null) {
        break missingId;
      }

      id = R.id.fake_click_view;
      View fakeClickView = ViewBindings.findChildViewById(rootView, id);
      if (fakeClickView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. The three children must be passed in the
      // constructor's order, because two of them share the View type.
      return new RvItemPaymentCardSingleBinding((ConstraintLayout) rootView, bottomLineView,
          editCard, fakeClickView);
    }
    // Runs only after a break; id names the first of the three lookups that returned null. If fail
    // returns normally, null is returned.
    BindingFailures.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
