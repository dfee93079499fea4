/*
 * Binds R.layout.fragment_payment_card_bottom: a FrameLayout root with thirteen required children.
 * These are plain widgets, a RecyclerView, and two included layouts that get their own bindings.
 * bind checks each id in a fixed order, exits the labeled block on the first null lookup and
 * reports that id's resource name. Each included layout is found by id and passed to its nested
 * binding's bind, and the resulting binding object is stored instead of the raw view. The inflate
 * overloads create the tree and delegate to bind.
 */
package ru.velrovio.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import payment.spay.BindingErrors;

import ru.velrovio.sdk.R;

public final class FragmentPaymentCardBottomBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, whose return type is narrowed to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView addCardBlockButton;

  @NonNull
  public final TextView addCardButton;

  @NonNull
  public final RecyclerView cardsRecyclerView;

  @NonNull
  public final TextView deleteCardButton;

  @NonNull
  public final FrameLayout manageCardLayout;

  /**
   * Holds a binding, not a view. bind passes the view found under R.id.new_card_edit_layout to
   * RvItemPaymentCardSingleBinding.bind and stores the result, so the included layout's children
   * are reached through this object.
   */
  @NonNull
  public final RvItemPaymentCardSingleBinding newCardEditLayout;

  @NonNull
  public final LinearLayout newCardLayout;

  @NonNull
  public final LinearLayout newCardManageLayout;

  @NonNull
  public final Button payButton;

  @NonNull
  public final Button payDisabledButton;

  @NonNull
  public final CheckBox saveCardCheckbox;

  @NonNull
  public final ImageButton saveCardHintButton;

  /**
   * Likewise holds the result of SpinnerLayoutBinding.bind applied to the view found under
   * R.id.spinner_layout.
   */
  @NonNull
  public final SpinnerLayoutBinding spinnerLayout;

  /**
   * Private, and the parameter order mirrors the field order. bind is the only caller and supplies
   * all fourteen values.
   */
  private FragmentPaymentCardBottomBinding(@NonNull FrameLayout rootView,
      @NonNull TextView addCardBlockButton, @NonNull TextView addCardButton,
      @NonNull RecyclerView cardsRecyclerView, @NonNull TextView deleteCardButton,
      @NonNull FrameLayout manageCardLayout,
      @NonNull RvItemPaymentCardSingleBinding newCardEditLayout,
      @NonNull LinearLayout newCardLayout, @NonNull LinearLayout newCardManageLayout,
      @NonNull Button payButton, @NonNull Button payDisabledButton,
      @NonNull CheckBox saveCardCheckbox, @NonNull ImageButton saveCardHintButton,
      @NonNull SpinnerLayoutBinding spinnerLayout) {
    this.rootView = rootView;
    this.addCardBlockButton = addCardBlockButton;
    this.addCardButton = addCardButton;
    this.cardsRecyclerView = cardsRecyclerView;
    this.deleteCardButton = deleteCardButton;
    this.manageCardLayout = manageCardLayout;
    this.newCardEditLayout = newCardEditLayout;
    this.newCardLayout = newCardLayout;
    this.newCardManageLayout = newCardManageLayout;
    this.payButton = payButton;
    this.payDisabledButton = payDisabledButton;
    this.saveCardCheckbox = saveCardCheckbox;
    this.saveCardHintButton = saveCardHintButton;
    this.spinnerLayout = spinnerLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentCardBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent drops any container-based layout parameters for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentCardBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent only lends layout parameters until the
    // explicit addView below, which requires that parent to exist.
    View root = inflater.inflate(R.layout.fragment_payment_card_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentCardBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids are searched in alphabetical order of their names, which fixes which one is
      // reported when more than one is missing.
      id = R.id.add_card_block_button;
      TextView addCardBlockButton = ViewBindings.findChildViewById(rootView, id);
      if (addCardBlockButton == null) {
        break missingId;
      }

      id = R.id.add_card_button;
      TextView addCardButton = ViewBindings.findChildViewById(rootView, id);
      if (addCardButton == null) {
        break missingId;
      }

      id = R.id.cards_recycler_view;
      // The RecyclerView is only found and stored here. No adapter or layout manager is set by
      // this class.
      RecyclerView cardsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cardsRecyclerView == null) {
        break missingId;
      }

      id = R.id.delete_card_button;
      TextView deleteCardButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteCardButton == null) {
        break missingId;
      }

      id = R.id.manage_card_layout;
      FrameLayout manageCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (manageCardLayout == null) {
        break missingId;
      }

      id = R.id.new_card_edit_layout;
      // Looked up as a plain View because it is not stored directly. It is handed whole to
      // RvItemPaymentCardSingleBinding.bind.
      View newCardEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (newCardEditLayout == null) {
        break missingId;
      }
      // The nested bind runs here, before the remaining ids are searched. Whatever it does about
      // its own children therefore happens before a missing pay_button, for example, would be
      // reported.
      RvItemPaymentCardSingleBinding binding_newCardEditLayout = RvItemPaymentCardSingleBinding.bind(newCardEditLayout);

      id = R.id.new_card_layout;
      LinearLayout newCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (newCardLayout == null) {
        break missingId;
      }

      id = R.id.new_card_manage_layout;
      LinearLayout newCardManageLayout = ViewBindings.findChildViewById(rootView, id);
      if (newCardManageLayout == null) {
        break missingId;
      }

      id = R.id.pay_button;
      Button payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.pay_disabled_button;
      Button payDisabledButton = ViewBindings.findChildViewById(rootView, id);
      if (payDisabledButton == null) {
        break missingId;
      }

      id = R.id.save_card_checkbox;
      CheckBox saveCardCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (saveCardCheckbox == null) {
        break missingId;
      }

      id = R.id.save_card_hint_button;
      ImageButton saveCardHintButton = ViewBindings.findChildViewById(rootView, id);
      if (saveCardHintButton == null) {
        break missingId;
      }

      id = R.id.spinner_layout;
      // Another included layout, found as a plain View and then wrapped by
      // SpinnerLayoutBinding.bind below.
      View spinnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLayout == null) {
        break missingId;
      }
      SpinnerLayoutBinding binding_spinnerLayout = SpinnerLayoutBinding.bind(spinnerLayout);

      // Argument order must match the constructor. Several neighbours share a type (four
      // TextViews, two LinearLayouts, two Buttons), so a swap would still compile. The root cast
      // throws ClassCastException if the top element is not a FrameLayout.
      return new FragmentPaymentCardBottomBinding((FrameLayout) rootView, addCardBlockButton,
          addCardButton, cardsRecyclerView, deleteCardButton, manageCardLayout,
          binding_newCardEditLayout, newCardLayout, newCardManageLayout, payButton, payDisabledButton,
          saveCardCheckbox, saveCardHintButton, binding_spinnerLayout);
    }
    // id holds the last id assigned before the break, which is the first view found missing.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));

    return null;
  }
}
