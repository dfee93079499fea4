/*
 * View binding for the rating list item layout: inflate builds the layout view and bind looks up
 * its child views by id, keeping them in final fields with the root FrameLayout. bind fails with a
 * NullPointerException naming the first id that is not found.
 */
package ru.velrovio.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.velrovio.sdk.R;

public final class RvItemRatingComponentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View frameLayout;

  @NonNull
  public final FrameLayout imageLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout mainLayout;

  @NonNull
  public final TextView textView;

  private RvItemRatingComponentBinding(@NonNull FrameLayout rootView, @NonNull View frameLayout,
      @NonNull FrameLayout imageLayout, @NonNull ImageView imageView,
      @NonNull FrameLayout mainLayout, @NonNull TextView textView) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.imageLayout = imageLayout;
    this.imageView = imageView;
    this.mainLayout = mainLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemRatingComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemRatingComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the parent only supplies layout parameters; attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.rv_item_rating_component, parent, false);
    if (attachToParent) {
      // Passing true with a null parent throws here, since there is nothing to add the view to.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemRatingComponentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor and leaving id set to
    // the view that was not found.
    missingId: {
      id = R.id.frame_layout;
      View frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.image_layout;
      FrameLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // mainLayout is the root view itself, not a looked-up child, so it needs no null check.
      FrameLayout mainLayout = (FrameLayout) rootView;

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new RvItemRatingComponentBinding((FrameLayout) rootView, frameLayout, imageLayout,
          imageView, mainLayout, textView);
    }
    // For example, a missing text_view is reported by its full resource name in the form
    // package:id/text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
