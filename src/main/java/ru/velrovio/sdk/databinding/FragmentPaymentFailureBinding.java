/*
 * Binds R.layout.fragment_payment_failure: a ConstraintLayout root with ten required children.
 * These are three FrameLayouts, three AppCompatImageViews, a nested ConstraintLayout, an image
 * button, a button and a text view. bind searches the ids in alphabetical order and exits on the
 * first one missing, reporting its resource name. It reuses six ids from
 * FragmentPaymentErrorBinding but has no title_textview, and adds the background and logo views.
 * The inflate overloads only create the tree, attach it if asked, and delegate to bind.
 */
package ru.velrovio.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import payment.spay.BindingErrors;

import ru.velrovio.sdk.R;

public final class FragmentPaymentFailureBinding implements ViewBinding {
  /**
   * Exposed through getRoot, typed as ConstraintLayout because bind casts the received view to
   * that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout avatarLayout;

  @NonNull
  public final AppCompatImageView avatarView;

  /**
   * The three FrameLayout fields are each found by their own id under the root. bind does not
   * relate them to one another or to the image views.
   */
  @NonNull
  public final FrameLayout backgroundImageLayout;

  @NonNull
  public final AppCompatImageView backgroundImageView;

  @NonNull
  public final FrameLayout backgroundLayout;

  @NonNull
  public final AppCompatImageButton headerCloseButton;

  /**
   * Found by id below the root, so it is a different view from rootView even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final AppCompatImageView logoView;

  @NonNull
  public final AppCompatButton mainButton;

  @NonNull
  public final AppCompatTextView subtitleTextview;

  /**
   * Private and called only by bind. It takes eleven arguments in field order, with many sharing a
   * type, so a swap would compile unnoticed.
   */
  private FragmentPaymentFailureBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout avatarLayout, @NonNull AppCompatImageView avatarView,
      @NonNull FrameLayout backgroundImageLayout,
      @NonNull AppCompatImageView backgroundImageView,
      @NonNull FrameLayout backgroundLayout,
      @NonNull AppCompatImageButton headerCloseButton,
      @NonNull ConstraintLayout headerLayout, @NonNull AppCompatImageView logoView,
      @NonNull AppCompatButton mainButton, @NonNull AppCompatTextView subtitleTextview) {
    this.rootView = rootView;
    this.avatarLayout = avatarLayout;
    this.avatarView = avatarView;
    this.backgroundImageLayout = backgroundImageLayout;
    this.backgroundImageView = backgroundImageView;
    this.backgroundLayout = backgroundLayout;
    this.headerCloseButton = headerCloseButton;
    this.headerLayout = headerLayout;
    this.logoView = logoView;
    this.mainButton = mainButton;
    this.subtitleTextview = subtitleTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentFailureBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root's layout parameters are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. The parent only lends layout parameters, and the explicit addView
    // below needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_payment_failure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentFailureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of lookups decides what is reported when several views are missing.
      // avatar_layout is checked first, so its absence hides all later gaps.
      id = R.id.avatar_layout;
      FrameLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.avatar_view;
      AppCompatImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.background_image_layout;
      FrameLayout backgroundImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImageLayout == null) {
        break missingId;
      }

      // Searched from the root rather than from backgroundImageLayout, so it need not be that
      // layout's child.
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

      // Example: if the first seven views exist but logo_view does not, id is R.id.logo_view at
      // the break. main_button and subtitle_textview are then never searched.
      id = R.id.logo_view;
      AppCompatImageView logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.main_button;
      AppCompatButton mainButton = ViewBindings.findChildViewById(rootView, id);
      if (mainButton == null) {
        break missingId;
      }

      id = R.id.subtitle_textview;
      AppCompatTextView subtitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextview == null) {
        break missingId;
      }

      // Every lookup succeeded by this point. The root cast throws ClassCastException if the
      // layout's top element is not a ConstraintLayout.
      return new FragmentPaymentFailureBinding((ConstraintLayout) rootView, avatarLayout,
          avatarView, backgroundImageLayout, backgroundImageView, backgroundLayout,
          headerCloseButton, headerLayout, logoView, mainButton, subtitleTextview);
    }
    // The message names only the first missing view, taken from id after the break.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));

    return null;
  }
}
