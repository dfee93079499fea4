/*
 * Gives typed, ready-made references to the views of the payment info screen, so callers can use
 * fields instead of repeated ID lookups. The two inflate overloads build the view tree from
 * R.layout.fragment_payment_info and hand its root to bind. bind resolves each required child by
 * resource ID, wraps the spinner include in its own SpinnerLayoutBinding, and only then calls the
 * private constructor, so an instance exists only when every lookup has succeeded. A missing view
 * makes bind throw a NullPointerException that names the resource, and the root must be a
 * FrameLayout or the final cast fails.
 */
package ru.velrovio.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.velrovio.sdk.R;
import ru.velrovio.sdk.ui.views.AmountTextInputLayout;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot without knowing this
 * concrete type; every public field is final and set once, so a binding stays tied to the single
 * tree it was bound from.
 */
public final class FragmentPaymentInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with its FrameLayout type
   * rather than a plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the SDK's own AmountTextInputLayout, so bind fails with a ClassCastException, not a
   * null check, if the XML declares a different view class under this ID.
   */
  @NonNull
  public final AmountTextInputLayout amountInputLayout;

  @NonNull
  public final TextView amountSumTextView;

  @NonNull
  public final AppCompatImageView avatarView;

  @NonNull
  public final ImageView backgroundImageGradient;

  @NonNull
  public final FrameLayout backgroundImageLayout;

  @NonNull
  public final AppCompatImageView backgroundImageView;

  @NonNull
  public final FrameLayout backgroundLayout;

  /**
   * Declared as a RecyclerView, so anything it shows comes from whatever adapter and layout
   * manager the caller attaches.
   */
  @NonNull
  public final RecyclerView bubbleLayout;

  @NonNull
  public final RelativeLayout captchaLayout;

  /**
   * Reachable as a WebView even while its captchaLayout parent is hidden, because bind resolves it
   * whatever its visibility.
   */
  @NonNull
  public final WebView captchaWebview;

  @NonNull
  public final FrameLayout cardBlockButton;

  @NonNull
  public final AppCompatButton cardButton;

  @NonNull
  public final FrameLayout cardLayout;

  @NonNull
  public final TextInputEditText commentInput;

  @NonNull
  public final TextInputLayout commentInputLayout;

  @NonNull
  public final TextView feeHint;

  @NonNull
  public final ConstraintLayout feeLayout;

  @NonNull
  public final SwitchCompat feeSwitch;

  @NonNull
  public final TextView feeTitle;

  @NonNull
  public final TextInputEditText feedbackInput;

  @NonNull
  public final TextInputLayout feedbackInputLayout;

  @NonNull
  public final LinearLayout fixedPriceLayout;

  @NonNull
  public final AppCompatTextView fixedPriceView;

  @NonNull
  public final AppCompatTextView goalCurrentView;

  @NonNull
  public final ProgressBar goalProgressbarView;

  @NonNull
  public final AppCompatTextView goalTargetView;

  @NonNull
  public final FrameLayout gpayButton;

  @NonNull
  public final AppCompatImageButton headerCloseButton;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final AppCompatTextView licenseTextView;

  @NonNull
  public final AppCompatImageView logoView;

  @NonNull
  public final NestedScrollView mainLayout;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputLayout nameInputLayout;

  @NonNull
  public final AppCompatTextView nameMessageView;

  @NonNull
  public final AppCompatTextView nameTextView;

  @NonNull
  public final LinearLayoutCompat priceGoalLayout;

  @NonNull
  public final LinearLayoutCompat priceInputLayout;

  @NonNull
  public final AppCompatTextView priceInputView;

  @NonNull
  public final RecyclerView ratingComponentsRecyclerView;

  @NonNull
  public final TextView ratingComponentsTitle;

  /**
   * The five rating images are separate fields, not an array, so any loop over them must list all
   * five by name.
   */
  @NonNull
  public final ImageView ratingImage1;

  @NonNull
  public final ImageView ratingImage2;

  @NonNull
  public final ImageView ratingImage3;

  @NonNull
  public final ImageView ratingImage4;

  @NonNull
  public final ImageView ratingImage5;

  @NonNull
  public final LinearLayout ratingLayout;

  @NonNull
  public final TextView ratingStarsTitle;

  @NonNull
  public final FrameLayout sbpBlockButton;

  @NonNull
  public final LinearLayout sbpButton;

  @NonNull
  public final FrameLayout sbpLayout;

  /**
   * Holds a nested binding, not a View: the include's root was located by ID in bind and then
   * handed to SpinnerLayoutBinding.bind, so its child views are reached through this object.
   */
  @NonNull
  public final SpinnerLayoutBinding spinnerLayout;

  @NonNull
  public final FrameLayout tpayBlockButton;

  @NonNull
  public final LinearLayout tpayButton;

  @NonNull
  public final FrameLayout tpayLayout;

  @NonNull
  public final ConstraintLayout userCardLayout;

  /**
   * Private so that only bind can build an instance, which means every argument has already passed
   * a null check; the parameter order must match the argument list in bind exactly, because
   * adjacent parameters share types and a swap would still compile.
   */
  private FragmentPaymentInfoBinding(@NonNull FrameLayout rootView,
      @NonNull AmountTextInputLayout amountInputLayout, @NonNull TextView amountSumTextView,
      @NonNull AppCompatImageView avatarView, @NonNull ImageView backgroundImageGradient,
      @NonNull FrameLayout backgroundImageLayout, @NonNull AppCompatImageView backgroundImageView,
      @NonNull FrameLayout backgroundLayout, @NonNull RecyclerView bubbleLayout,
      @NonNull RelativeLayout captchaLayout, @NonNull WebView captchaWebview,
      @NonNull FrameLayout cardBlockButton, @NonNull AppCompatButton cardButton,
      @NonNull FrameLayout cardLayout, @NonNull TextInputEditText commentInput,
      @NonNull TextInputLayout commentInputLayout, @NonNull TextView feeHint,
      @NonNull ConstraintLayout feeLayout, @NonNull SwitchCompat feeSwitch,
      @NonNull TextView feeTitle, @NonNull TextInputEditText feedbackInput,
      @NonNull TextInputLayout feedbackInputLayout, @NonNull LinearLayout fixedPriceLayout,
      @NonNull AppCompatTextView fixedPriceView, @NonNull AppCompatTextView goalCurrentView,
      @NonNull ProgressBar goalProgressbarView, @NonNull AppCompatTextView goalTargetView,
      @NonNull FrameLayout gpayButton, @NonNull AppCompatImageButton headerCloseButton,
      @NonNull ConstraintLayout headerLayout, @NonNull AppCompatTextView licenseTextView,
      @NonNull AppCompatImageView logoView, @NonNull NestedScrollView mainLayout,
      @NonNull TextInputEditText nameInput, @NonNull TextInputLayout nameInputLayout,
      @NonNull AppCompatTextView nameMessageView, @NonNull AppCompatTextView nameTextView,
      @NonNull LinearLayoutCompat priceGoalLayout,
      @NonNull LinearLayoutCompat priceInputLayout, @NonNull AppCompatTextView priceInputView,
      @NonNull RecyclerView ratingComponentsRecyclerView,
      @NonNull TextView ratingComponentsTitle, @NonNull ImageView ratingImage1,
      @NonNull ImageView ratingImage2, @NonNull ImageView ratingImage3,
      @NonNull ImageView ratingImage4, @NonNull ImageView ratingImage5,
      @NonNull LinearLayout ratingLayout, @NonNull TextView ratingStarsTitle,
      @NonNull FrameLayout sbpBlockButton, @NonNull LinearLayout sbpButton,
      @NonNull FrameLayout sbpLayout, @NonNull SpinnerLayoutBinding spinnerLayout,
      @NonNull FrameLayout tpayBlockButton, @NonNull LinearLayout tpayButton,
      @NonNull FrameLayout tpayLayout, @NonNull ConstraintLayout userCardLayout) {
    // Only references are stored; the views still belong to their tree, so a binding that outlives
    // its screen keeps that whole tree reachable through these fields.
    this.rootView = rootView;
    this.amountInputLayout = amountInputLayout;
    this.amountSumTextView = amountSumTextView;
    this.avatarView = avatarView;
    this.backgroundImageGradient = backgroundImageGradient;
    this.backgroundImageLayout = backgroundImageLayout;
    this.backgroundImageView = backgroundImageView;
    this.backgroundLayout = backgroundLayout;
    this.bubbleLayout = bubbleLayout;
    this.captchaLayout = captchaLayout;
    this.captchaWebview = captchaWebview;
    this.cardBlockButton = cardBlockButton;
    this.cardButton = cardButton;
    this.cardLayout = cardLayout;
    this.commentInput = commentInput;
    this.commentInputLayout = commentInputLayout;
    this.feeHint = feeHint;
    this.feeLayout = feeLayout;
    this.feeSwitch = feeSwitch;
    this.feeTitle = feeTitle;
    this.feedbackInput = feedbackInput;
    this.feedbackInputLayout = feedbackInputLayout;
    this.fixedPriceLayout = fixedPriceLayout;
    this.fixedPriceView = fixedPriceView;
    this.goalCurrentView = goalCurrentView;
    this.goalProgressbarView = goalProgressbarView;
    this.goalTargetView = goalTargetView;
    this.gpayButton = gpayButton;
    this.headerCloseButton = headerCloseButton;
    this.headerLayout = headerLayout;
    this.licenseTextView = licenseTextView;
    this.logoView = logoView;
    this.mainLayout = mainLayout;
    this.nameInput = nameInput;
    this.nameInputLayout = nameInputLayout;
    this.nameMessageView = nameMessageView;
    this.nameTextView = nameTextView;
    this.priceGoalLayout = priceGoalLayout;
    this.priceInputLayout = priceInputLayout;
    this.priceInputView = priceInputView;
    this.ratingComponentsRecyclerView = ratingComponentsRecyclerView;
    this.ratingComponentsTitle = ratingComponentsTitle;
    this.ratingImage1 = ratingImage1;
    this.ratingImage2 = ratingImage2;
    this.ratingImage3 = ratingImage3;
    this.ratingImage4 = ratingImage4;
    this.ratingImage5 = ratingImage5;
    this.ratingLayout = ratingLayout;
    this.ratingStarsTitle = ratingStarsTitle;
    this.sbpBlockButton = sbpBlockButton;
    this.sbpButton = sbpButton;
    this.sbpLayout = sbpLayout;
    this.spinnerLayout = spinnerLayout;
    this.tpayBlockButton = tpayBlockButton;
    this.tpayButton = tpayButton;
    this.tpayLayout = tpayLayout;
    this.userCardLayout = userCardLayout;
  }

  /**
   * Returns the same FrameLayout on every call; the narrower return type is allowed because a
   * FrameLayout is a View, which ViewBinding declares.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the XML root's layout parameters have no parent to be resolved
   * against, and the caller must place the returned root into a window or container itself.
   */
  @NonNull
  public static FragmentPaymentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or parent.addView below throws a
   * NullPointerException.
   */
  @NonNull
  public static FragmentPaymentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, because LayoutInflater.inflate returns the parent
    // instead of the new root when attaching; this way bind always receives the layout's own root,
    // and attaching is done by hand just below.
    View root = inflater.inflate(R.layout.fragment_payment_info, parent, false);
    // Adds the root only after inflation, which gives the same tree placement as inflating with
    // attach set to true while keeping the returned value the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout, including one built by the framework, and
   * either returns a fully populated binding or throws; there is no partial result.
   */
  @NonNull
  public static FragmentPaymentInfoBinding bind(@NonNull View rootView) {
    // Holds the ID currently being checked; each lookup sets it first, so after a break it still
    // names the view that could not be found.
    int id;
    // Labeled block: every failed lookup breaks out of it to the error path below, and the only
    // other exit is the return at the end, so the code after the block runs only on a failure.
    missingId: {
      id = R.id.amount_input_layout;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // the ID; the target type is inferred from the local variable, so a found view of a
      // different class fails with a ClassCastException at this assignment.
      AmountTextInputLayout amountInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountInputLayout == null) {
        break missingId;
      }

      // Lookups run in alphabetical field order and stop at the first gap; for example, if both
      // avatar_view and fee_hint are absent, the error names only avatar_view, because the break
      // happens before fee_hint is checked.
      id = R.id.amount_sum_text_view;
      TextView amountSumTextView = ViewBindings.findChildViewById(rootView, id);
      if (amountSumTextView == null) {
        break missingId;
      }

      id = R.id.avatar_view;
      AppCompatImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.background_image_gradient;
      ImageView backgroundImageGradient = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImageGradient == null) {
        break missingId;
      }

      id = R.id.background_image_layout;
      FrameLayout backgroundImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImageLayout == null) {
        break missingId;
      }

      id = R.id.background_image_view;
      AppCompatImageView backgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImageView == null) {
        break missingId;
      }

      id = R.id.background_layout;
      FrameLayout backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.bubble_layout;
      RecyclerView bubbleLayout = ViewBindings.findChildViewById(rootView, id);
      if (bubbleLayout == null) {
        break missingId;
      }

      // The captcha container and its WebView are looked up one after another as separate IDs, so
      // both must be present in the layout.
      id = R.id.captcha_layout;
      RelativeLayout captchaLayout = ViewBindings.findChildViewById(rootView, id);
      if (captchaLayout == null) {
        break missingId;
      }

      id = R.id.captcha_webview;
      WebView captchaWebview = ViewBindings.findChildViewById(rootView, id);
      if (captchaWebview == null) {
        break missingId;
      }

      id = R.id.card_block_button;
      FrameLayout cardBlockButton = ViewBindings.findChildViewById(rootView, id);
      if (cardBlockButton == null) {
        break missingId;
      }

      id = R.id.card_button;
      AppCompatButton cardButton = ViewBindings.findChildViewById(rootView, id);
      if (cardButton == null) {
        break missingId;
      }

      id = R.id.card_layout;
      FrameLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.comment_input;
      TextInputEditText commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      id = R.id.comment_input_layout;
      TextInputLayout commentInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentInputLayout == null) {
        break missingId;
      }

      id = R.id.fee_hint;
      TextView feeHint = ViewBindings.findChildViewById(rootView, id);
      if (feeHint == null) {
        break missingId;
      }

      // feeLayout, feeSwitch and feeTitle are resolved separately, so removing the fee row from
      // the XML means removing all of these lookups, fields and constructor arguments together.
      id = R.id.fee_layout;
      ConstraintLayout feeLayout = ViewBindings.findChildViewById(rootView, id);
      if (feeLayout == null) {
        break missingId;
      }

      id = R.id.fee_switch;
      SwitchCompat feeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (feeSwitch == null) {
        break missingId;
      }

      id = R.id.fee_title;
      TextView feeTitle = ViewBindings.findChildViewById(rootView, id);
      if (feeTitle == null) {
        break missingId;
      }

      id = R.id.feedback_input;
      TextInputEditText feedbackInput = ViewBindings.findChildViewById(rootView, id);
      if (feedbackInput == null) {
        break missingId;
      }

      id = R.id.feedback_input_layout;
      TextInputLayout feedbackInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackInputLayout == null) {
        break missingId;
      }

      id = R.id.fixed_price_layout;
      LinearLayout fixedPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (fixedPriceLayout == null) {
        break missingId;
      }

      id = R.id.fixed_price_view;
      AppCompatTextView fixedPriceView = ViewBindings.findChildViewById(rootView, id);
      if (fixedPriceView == null) {
        break missingId;
      }

      id = R.id.goal_current_view;
      AppCompatTextView goalCurrentView = ViewBindings.findChildViewById(rootView, id);
      if (goalCurrentView == null) {
        break missingId;
      }

      id = R.id.goal_progressbar_view;
      ProgressBar goalProgressbarView = ViewBindings.findChildViewById(rootView, id);
      if (goalProgressbarView == null) {
        break missingId;
      }

      id = R.id.goal_target_view;
      AppCompatTextView goalTargetView = ViewBindings.findChildViewById(rootView, id);
      if (goalTargetView == null) {
        break missingId;
      }

      id = R.id.gpay_button;
      FrameLayout gpayButton = ViewBindings.findChildViewById(rootView, id);
      if (gpayButton == null) {
        break missingId;
      }

      id = R.id.header_close_button;
      AppCompatImageButton headerCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (headerCloseButton == null) {
        break missingId;
      }

      id = R.id.header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.license_text_view;
      AppCompatTextView licenseTextView = ViewBindings.findChildViewById(rootView, id);
      if (licenseTextView == null) {
        break missingId;
      }

      id = R.id.logo_view;
      AppCompatImageView logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      // mainLayout must be a NestedScrollView; a plain ScrollView under this ID would fail the
      // typed assignment even though the lookup itself finds it.
      id = R.id.main_layout;
      NestedScrollView mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.name_input;
      TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.name_input_layout;
      TextInputLayout nameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameInputLayout == null) {
        break missingId;
      }

      id = R.id.name_message_view;
      AppCompatTextView nameMessageView = ViewBindings.findChildViewById(rootView, id);
      if (nameMessageView == null) {
        break missingId;
      }

      id = R.id.name_text_view;
      AppCompatTextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.price_goal_layout;
      LinearLayoutCompat priceGoalLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceGoalLayout == null) {
        break missingId;
      }

      id = R.id.price_input_layout;
      LinearLayoutCompat priceInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceInputLayout == null) {
        break missingId;
      }

      id = R.id.price_input_view;
      AppCompatTextView priceInputView = ViewBindings.findChildViewById(rootView, id);
      if (priceInputView == null) {
        break missingId;
      }

      id = R.id.rating_components_recycler_view;
      RecyclerView ratingComponentsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ratingComponentsRecyclerView == null) {
        break missingId;
      }

      id = R.id.rating_components_title;
      TextView ratingComponentsTitle = ViewBindings.findChildViewById(rootView, id);
      if (ratingComponentsTitle == null) {
        break missingId;
      }

      // Each of the five rating images needs its own ID, and a gap in the numbering stops bind at
      // that image.
      id = R.id.rating_image_1;
      ImageView ratingImage1 = ViewBindings.findChildViewById(rootView, id);
      if (ratingImage1 == null) {
        break missingId;
      }

      id = R.id.rating_image_2;
      ImageView ratingImage2 = ViewBindings.findChildViewById(rootView, id);
      if (ratingImage2 == null) {
        break missingId;
      }

      id = R.id.rating_image_3;
      ImageView ratingImage3 = ViewBindings.findChildViewById(rootView, id);
      if (ratingImage3 == null) {
        break missingId;
      }

      id = R.id.rating_image_4;
      ImageView ratingImage4 = ViewBindings.findChildViewById(rootView, id);
      if (ratingImage4 == null) {
        break missingId;
      }

      id = R.id.rating_image_5;
      ImageView ratingImage5 = ViewBindings.findChildViewById(rootView, id);
      if (ratingImage5 == null) {
        break missingId;
      }

      id = R.id.rating_layout;
      LinearLayout ratingLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingLayout == null) {
        break missingId;
      }

      id = R.id.rating_stars_title;
      TextView ratingStarsTitle = ViewBindings.findChildViewById(rootView, id);
      if (ratingStarsTitle == null) {
        break missingId;
      }

      id = R.id.sbp_block_button;
      FrameLayout sbpBlockButton = ViewBindings.findChildViewById(rootView, id);
      if (sbpBlockButton == null) {
        break missingId;
      }

      id = R.id.sbp_button;
      LinearLayout sbpButton = ViewBindings.findChildViewById(rootView, id);
      if (sbpButton == null) {
        break missingId;
      }

      id = R.id.sbp_layout;
      FrameLayout sbpLayout = ViewBindings.findChildViewById(rootView, id);
      if (sbpLayout == null) {
        break missingId;
      }

      // The include is fetched as a plain View, because its real structure is described by
      // SpinnerLayoutBinding rather than by a widget class.
      id = R.id.spinner_layout;
      View spinnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLayout == null) {
        break missingId;
      }
      // Runs only once the include root has been found; any failure inside the nested bind comes
      // from that class, not from this method's missingId path.
      SpinnerLayoutBinding binding_spinnerLayout = SpinnerLayoutBinding.bind(spinnerLayout);

      // After the spinner include, lookups resume in the same alphabetical order, so the error
      // path still reports the first missing ID after it.
      id = R.id.tpay_block_button;
      FrameLayout tpayBlockButton = ViewBindings.findChildViewById(rootView, id);
      if (tpayBlockButton == null) {
        break missingId;
      }

      id = R.id.tpay_button;
      LinearLayout tpayButton = ViewBindings.findChildViewById(rootView, id);
      if (tpayButton == null) {
        break missingId;
      }

      id = R.id.tpay_layout;
      FrameLayout tpayLayout = ViewBindings.findChildViewById(rootView, id);
      if (tpayLayout == null) {
        break missingId;
      }

      // userCardLayout is the last lookup, so reaching the return below means every required view
      // was found.
      id = R.id.user_card_layout;
      ConstraintLayout userCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (userCardLayout == null) {
        break missingId;
      }

      // The cast to FrameLayout happens only after every child lookup has succeeded, so a layout
      // whose root has another type fails here with a ClassCastException instead of a missing ID
      // error.
      return new FragmentPaymentInfoBinding((FrameLayout) rootView, amountInputLayout,
          amountSumTextView, avatarView, backgroundImageGradient, backgroundImageLayout,
          backgroundImageView, backgroundLayout, bubbleLayout, captchaLayout, captchaWebview,
          cardBlockButton, cardButton, cardLayout, commentInput, commentInputLayout, feeHint,
          feeLayout, feeSwitch, feeTitle, feedbackInput, feedbackInputLayout, fixedPriceLayout,
          fixedPriceView, goalCurrentView, goalProgressbarView, goalTargetView, gpayButton,
          headerCloseButton, headerLayout, licenseTextView, logoView, mainLayout, nameInput,
          nameInputLayout, nameMessageView, nameTextView, priceGoalLayout, priceInputLayout,
          priceInputView, ratingComponentsRecyclerView, ratingComponentsTitle, ratingImage1,
          ratingImage2, ratingImage3, ratingImage4, ratingImage5, ratingLayout, ratingStarsTitle,
          sbpBlockButton, sbpButton, sbpLayout, binding_spinnerLayout, tpayBlockButton, tpayButton,
          tpayLayout, userCardLayout);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, which keeps the
    // error message readable; id always holds the last ID that was set, which is the one that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if name_input is missing, the message is the fixed prefix followed by that ID's
    // full resource name, and no binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
