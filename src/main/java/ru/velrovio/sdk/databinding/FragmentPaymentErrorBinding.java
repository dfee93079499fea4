/*
 * Binds R.layout.fragment_payment_error: a ConstraintLayout root with seven required children.
 * Five are AppCompat widgets, plus one FrameLayout and one nested ConstraintLayout. bind searches
 * them in order (avatar layout, avatar view, close button, header layout, main button, subtitle,
 * title). It stops at the first one missing and passes its resource name to BindingErrors.fail.
 * The inflate overloads build the tree, optionally attach it to a parent, and hand it to bind.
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

public final class FragmentPaymentErrorBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout. bind fills it by casting the view it receives.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout avatarLayout;

  /**
   * Fields typed as AppCompat classes require the layout to inflate those classes under their ids.
   * Otherwise the assignment from findChildViewById throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView avatarView;

  @NonNull
  public final AppCompatImageButton headerCloseButton;

  /**
   * A second ConstraintLayout found by id somewhere below the root. It is a different view from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final AppCompatButton mainButton;

  @NonNull
  public final AppCompatTextView subtitleTextview;

  @NonNull
  public final AppCompatTextView titleTextview;

  /**
   * Private. The eight arguments arrive from bind in field order, with the root first.
   */
  private FragmentPaymentErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout avatarLayout, @NonNull AppCompatImageView avatarView,
      @NonNull AppCompatImageButton headerCloseButton, @NonNull ConstraintLayout headerLayout,
      @NonNull AppCompatButton mainButton, @NonNull AppCompatTextView subtitleTextview,
      @NonNull AppCompatTextView titleTextview) {
    this.rootView = rootView;
    this.avatarLayout = avatarLayout;
    this.avatarView = avatarView;
    this.headerCloseButton = headerCloseButton;
    this.headerLayout = headerLayout;
    this.mainButton = mainButton;
    this.subtitleTextview = subtitleTextview;
    this.titleTextview = titleTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent passed here only supplies layout parameters. The attaching step below needs it to
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_payment_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar_layout;
      FrameLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      // Searched from the root, not from avatarLayout, so the view is found wherever it sits in
      // the tree.
      id = R.id.avatar_view;
      AppCompatImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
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

      // Example: if all six earlier views exist but title_textview does not, id is
      // R.id.title_textview at the break and the message names that entry.
      id = R.id.title_textview;
      AppCompatTextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast throws ClassCastException
      // unless the top element is a ConstraintLayout.
      return new FragmentPaymentErrorBinding((ConstraintLayout) rootView, avatarLayout, avatarView,
          headerCloseButton, headerLayout, mainButton, subtitleTextview, titleTextview);
    }
    // getResourceName gives the full package:type/entry name of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));

    return null;
  }
}
