/*
 * View binding for ypay_carousel_card_delegate: inflate() builds the view tree and bind() casts
 * the root to ConstraintLayout, then requires five children, a small-data view, a cashback badge,
 * a logo, a name text and a network-with-last-four text. Only the root and the small-data view are
 * stored. The first missing child, in lookup order, aborts bind() with a NullPointerException
 * naming its ID.
 */
package com.yandex.pay.core.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.icemobile.lenta.prod.R;
import com.yandex.pay.core.widgets.CashbackBadgeView;

public final class YpayCarouselCardDelegateBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View ypayCardSmallData;

    public YpayCarouselCardDelegateBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull View ypayCardSmallData) {
        this.rootView = rootView;
        this.ypayCardSmallData = ypayCardSmallData;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static YpayCarouselCardDelegateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static YpayCarouselCardDelegateBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach the root; the parent only supplies layout params.
        View root = inflater.inflate(R.layout.ypay_carousel_card_delegate, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true makes addView throw NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static YpayCarouselCardDelegateBinding bind(@NonNull View rootView) {
        int id;
        // id is not set before the first cast, but every break follows an assignment, so the error
        // path after the block always has an ID to report.
        missingId: {
            // Unlike the lookups, this cast comes first, so a root of the wrong type throws
            // ClassCastException before any missing-child check can run.
            ConstraintLayout ypayCarouselImage = (ConstraintLayout) rootView;

            id = R.id.ypayCardSmallData;
            View ypayCardSmallData = ViewBindings.findChildViewById(rootView, id);
            if (ypayCardSmallData == null) {
                break missingId;
            }

            id = R.id.ypayCarouselCardCashback;
            CashbackBadgeView ypayCarouselCardCashback = ViewBindings.findChildViewById(rootView, id);
            if (ypayCarouselCardCashback == null) {
                break missingId;
            }

            id = R.id.ypayCarouselCardLogo;
            ImageView ypayCarouselCardLogo = ViewBindings.findChildViewById(rootView, id);
            if (ypayCarouselCardLogo == null) {
                break missingId;
            }

            id = R.id.ypayCarouselCardName;
            TextView ypayCarouselCardName = ViewBindings.findChildViewById(rootView, id);
            if (ypayCarouselCardName == null) {
                break missingId;
            }

            id = R.id.ypayCarouselCardNetworkWithLast4;
            TextView ypayCarouselCardNetworkWithLast4 = ViewBindings.findChildViewById(rootView, id);
            if (ypayCarouselCardNetworkWithLast4 == null) {
                break missingId;
            }

            // Only the root and the small-data view survive into the binding; the other four
            // lookups only confirm that those children exist.
            return new YpayCarouselCardDelegateBinding(ypayCarouselImage, ypayCardSmallData);
        }
        // Example: the small-data view and badge are found but the logo is absent, so id is
        // R.id.ypayCarouselCardLogo and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
