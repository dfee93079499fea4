/*
 * View binding for the ypay_badge_plus_points layout: inflate() creates the view tree and passes
 * it to bind(), which checks that the image and text children exist and that the root is a
 * LinearLayout before wrapping them. The binding keeps only the root and the text view, so the
 * image lookup serves purely as a presence check. Any absent child makes bind() throw
 * NullPointerException naming the first missing ID in lookup order.
 */
package com.yandex.pay.core.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.icemobile.lenta.prod.R;

public final class YpayBadgePlusPointsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView ypayBadgeText;

    public YpayBadgePlusPointsBinding(@NonNull LinearLayout rootView,
                               @NonNull TextView ypayBadgeText) {
        this.rootView = rootView;
        this.ypayBadgeText = ypayBadgeText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static YpayBadgePlusPointsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static YpayBadgePlusPointsBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never delegated to the inflater here; the parent only supplies layout
        // params, and attaching happens separately below.
        View root = inflater.inflate(R.layout.ypay_badge_plus_points, parent, false);
        if (attachToParent) {
            // Precondition: parent must be non-null whenever attachToParent is true, otherwise
            // addView throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static YpayBadgePlusPointsBinding bind(@NonNull View rootView) {
        int id;
        // Labelled block: each failed lookup breaks out with id still holding the ID just
        // searched, and the code after the block turns it into the error message; a full match
        // returns from inside the block.
        missingId: {
            id = R.id.ypay_badge_image;
            ImageView ypayBadgeImage = ViewBindings.findChildViewById(rootView, id);
            if (ypayBadgeImage == null) {
                break missingId;
            }

            // Throws ClassCastException if the inflated root is not a LinearLayout; it runs after
            // the image check, so a missing image is reported first.
            LinearLayout rootLayout = (LinearLayout) rootView;

            id = R.id.ypay_badge_text;
            TextView ypayBadgeText = ViewBindings.findChildViewById(rootView, id);
            if (ypayBadgeText == null) {
                break missingId;
            }

            return new YpayBadgePlusPointsBinding(rootLayout, ypayBadgeText);
        }
        // Example: the image is found but the text view is not, so id is R.id.ypay_badge_text and
        // the message ends with that view's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
