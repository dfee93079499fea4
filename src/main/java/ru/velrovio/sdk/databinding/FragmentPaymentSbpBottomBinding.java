/*
 * Wraps the inflated fragment_payment_sbp_bottom layout and exposes its root ConstraintLayout and
 * each required child view as a public final field, so callers do not repeat findViewById. Both
 * inflate overloads build the view tree and pass it to bind. bind looks up every child by resource
 * id in a fixed order and calls the private constructor only after all of them are found. The
 * first absent id stops the lookup and its resource name is passed to BindingFailures.fail. The
 * savedBankItem child is wrapped in its own RvItemSbpBankBinding instead of being kept as a raw
 * view.
 */
package ru.velrovio.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import spay.payment.BindingFailures;

import ru.velrovio.sdk.R;

public final class FragmentPaymentSbpBottomBinding implements ViewBinding {
  /**
   * Private and returned only through getRoot. bind casts the view it receives to
   * ConstraintLayout, so the layout's root element must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText bankNameInput;

  @NonNull
  public final TextInputLayout bankNameLayout;

  @NonNull
  public final FrameLayout bankOpeningLayout;

  @NonNull
  public final TextView bankOpeningName;

  @NonNull
  public final RecyclerView banksRecyclerView;

  @NonNull
  public final ConstraintLayout emptyBanksView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ConstraintLayout inProgressView;

  @NonNull
  public final LinearLayout notInstalledBankView;

  @NonNull
  public final AppCompatButton notInstalledButton;

  /**
   * This is a nested binding for the saved bank row, built in bind from the child with id
   * saved_bank_item. Callers reach the row's inner views through this object rather than through a
   * bare View.
   */
  @NonNull
  public final RvItemSbpBankBinding savedBankItem;

  @NonNull
  public final LinearLayout savedBankLayout;

  @NonNull
  public final AppCompatButton showAllBanksButton;

  @NonNull
  public final AppCompatButton timeoutButton;

  @NonNull
  public final ImageView timeoutImage3;

  @NonNull
  public final LinearLayout timeoutView;

  @NonNull
  public final ImageView warningImage;

  @NonNull
  public final ImageView warningImage2;

  @NonNull
  public final ImageView warningImage3;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded. It stores
   * each argument exactly as given, with no further checks.
   */
  private FragmentPaymentSbpBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText bankNameInput, @NonNull TextInputLayout bankNameLayout,
      @NonNull FrameLayout bankOpeningLayout, @NonNull TextView bankOpeningName,
      @NonNull RecyclerView banksRecyclerView, @NonNull ConstraintLayout emptyBanksView,
      @NonNull LinearLayout headerLayout, @NonNull ConstraintLayout inProgressView,
      @NonNull LinearLayout notInstalledBankView, @NonNull AppCompatButton notInstalledButton,
      @NonNull RvItemSbpBankBinding savedBankItem, @NonNull LinearLayout savedBankLayout,
      @NonNull AppCompatButton showAllBanksButton, @NonNull AppCompatButton timeoutButton,
      @NonNull ImageView timeoutImage3, @NonNull LinearLayout timeoutView,
      @NonNull ImageView warningImage, @NonNull ImageView warningImage2,
      @NonNull ImageView warningImage3) {
    this.rootView = rootView;
    this.bankNameInput = bankNameInput;
    this.bankNameLayout = bankNameLayout;
    this.bankOpeningLayout = bankOpeningLayout;
    this.bankOpeningName = bankOpeningName;
    this.banksRecyclerView = banksRecyclerView;
    this.emptyBanksView = emptyBanksView;
    this.headerLayout = headerLayout;
    this.inProgressView = inProgressView;
    this.notInstalledBankView = notInstalledBankView;
    this.notInstalledButton = notInstalledButton;
    this.savedBankItem = savedBankItem;
    this.savedBankLayout = savedBankLayout;
    this.showAllBanksButton = showAllBanksButton;
    this.timeoutButton = timeoutButton;
    this.timeoutImage3 = timeoutImage3;
    this.timeoutView = timeoutView;
    this.warningImage = warningImage;
    this.warningImage2 = warningImage2;
    this.warningImage3 = warningImage3;
  }

  /**
   * Returns the same view that was passed to bind. This is the view to hand to a fragment or to
   * add to a hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no parent to build layout params for the root from. The
   * result is also not attached, so the caller must add it to a hierarchy.
   */
  @NonNull
  public static FragmentPaymentSbpBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentSbpBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot set to false lets the inflater build layout params from
    // parent while leaving attachment to the step below. If it attached here, inflate would return
    // the parent rather than the layout root, and bind would receive the wrong view.
    View root = inflater.inflate(R.layout.fragment_payment_sbp_bottom, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attachment, so a failed lookup is reported while the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentSbpBottomBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    // The block is left by break as soon as a lookup returns null. Its last statement returns the
    // binding, so the code after the block runs only when a lookup fails.
    missingId: {
      // Lookups run in this order, so only the first absent id is reported. For example, if both
      // bank_name_input and timeout_button are absent, the message names bank_name_input alone.
      id = R.id.bank_name_input;
      TextInputEditText bankNameInput = ViewBindings.findChildViewById(rootView, id);
      if (bankNameInput == null) {
        break missingId;
      }

      id = R.id.bank_name_layout;
      TextInputLayout bankNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (bankNameLayout == null) {
        break missingId;
      }

      id = R.id.bank_opening_layout;
      FrameLayout bankOpeningLayout = ViewBindings.findChildViewById(rootView, id);
      if (bankOpeningLayout == null) {
        break missingId;
      }

      id = R.id.bank_opening_name;
      TextView bankOpeningName = ViewBindings.findChildViewById(rootView, id);
      if (bankOpeningName == null) {
        break missingId;
      }

      id = R.id.banks_recycler_view;
      RecyclerView banksRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (banksRecyclerView == null) {
        break missingId;
      }

      id = R.id.empty_banks_view;
      ConstraintLayout emptyBanksView = ViewBindings.findChildViewById(rootView, id);
      if (emptyBanksView == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.in_progress_view;
      ConstraintLayout inProgressView = ViewBindings.findChildViewById(rootView, id);
      if (inProgressView == null) {
        break missingId;
      }

      id = R.id.not_installed_bank_view;
      LinearLayout notInstalledBankView = ViewBindings.findChildViewById(rootView, id);
      if (notInstalledBankView == null) {
        break missingId;
      }

      id = R.id.not_installed_button;
      AppCompatButton notInstalledButton = ViewBindings.findChildViewById(rootView, id);
      if (notInstalledButton == null) {
        break missingId;
      }

      id = R.id.saved_bank_item;
      // Fetched as a plain View rather than a widget type, because it is wrapped in its own
      // binding class below.
      View savedBankItem = ViewBindings.findChildViewById(rootView, id);
      if (savedBankItem == null) {
        break missingId;
      }
      // Wrapping happens at this point in the sequence, before saved_bank_layout and the later ids
      // are looked up. Anything RvItemSbpBankBinding.bind raises therefore comes before their
      // checks.
      RvItemSbpBankBinding binding_savedBankItem = RvItemSbpBankBinding.bind(savedBankItem);

      id = R.id.saved_bank_layout;
      LinearLayout savedBankLayout = ViewBindings.findChildViewById(rootView, id);
      if (savedBankLayout == null) {
        break missingId;
      }

      id = R.id.show_all_banks_button;
      AppCompatButton showAllBanksButton = ViewBindings.findChildViewById(rootView, id);
      if (showAllBanksButton == null) {
        break missingId;
      }

      id = R.id.timeout_button;
      AppCompatButton timeoutButton = ViewBindings.findChildViewById(rootView, id);
      if (timeoutButton == null) {
        break missingId;
      }

      id = R.id.timeout_image3;
      ImageView timeoutImage3 = ViewBindings.findChildViewById(rootView, id);
      if (timeoutImage3 == null) {
        break missingId;
      }

      id = R.id.timeout_view;
      LinearLayout timeoutView = ViewBindings.findChildViewById(rootView, id);
      if (timeoutView == null) {
        break missingId;
      }

      id = R.id.warning_image;
      ImageView warningImage = ViewBindings.findChildViewById(rootView, id);
      if (warningImage == null) {
        break missingId;
      }

      id = R.id.warning_image2;
      ImageView warningImage2 = ViewBindings.findChildViewById(rootView, id);
      if (warningImage2 == null) {
        break missingId;
      }

      id = R.id.warning_image3;
      ImageView warningImage3 = ViewBindings.findChildViewById(rootView, id);
      if (warningImage3 == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, even when every
      // child was found. The arguments must follow the constructor's parameter order: several
      // share a type, so a swap would still compile.
      return new FragmentPaymentSbpBottomBinding((ConstraintLayout) rootView, bankNameInput,
          bankNameLayout, bankOpeningLayout, bankOpeningName, banksRecyclerView, emptyBanksView,
          headerLayout, inProgressView, notInstalledBankView, notInstalledButton,
          binding_savedBankItem, savedBankLayout, showAllBanksButton, timeoutButton, timeoutImage3,
          timeoutView, warningImage, warningImage2, warningImage3);
    }
    // Reached only through break. getResourceName turns the numeric id into its full resource name
    // for the message. If BindingFailures.fail returns normally, bind returns null.
    BindingFailures.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
