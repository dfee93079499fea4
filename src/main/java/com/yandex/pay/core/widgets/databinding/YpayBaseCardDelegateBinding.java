/*
 * View binding for ypay_base_card_delegate: inflate() creates the view tree and hands it to
 * bind(), which demands five children (card info text, logo, network-and-last-four text, cashback
 * badge, radio accessory) in that order. The binding stores only the ConstraintLayout root, so the
 * lookups act as checks that the layout is complete. The first absent child aborts bind() with a
 * NullPointerException naming its ID.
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

public final class YpayBaseCardDelegateBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public YpayBaseCardDelegateBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static YpayBaseCardDelegateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static YpayBaseCardDelegateBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; parent is passed only so the root receives matching
        // layout params.
        View root = inflater.inflate(R.layout.ypay_base_card_delegate, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true; a null parent makes addView
            // throw NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static YpayBaseCardDelegateBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup assigns id before searching, so any break out of this block leaves id naming
        // the view that was not found.
        missingId: {
            id = R.id.ypayCardInfo;
            TextView ypayCardInfo = ViewBindings.findChildViewById(rootView, id);
            if (ypayCardInfo == null) {
                break missingId;
            }

            id = R.id.ypayCardLogo;
            ImageView ypayCardLogo = ViewBindings.findChildViewById(rootView, id);
            if (ypayCardLogo == null) {
                break missingId;
            }

            id = R.id.ypayCardNetworkLast4;
            TextView ypayCardNetworkLast4 = ViewBindings.findChildViewById(rootView, id);
            if (ypayCardNetworkLast4 == null) {
                break missingId;
            }

            // Reached only after the info, logo and last-four views are found, so a missing badge
            // is reported even if the radio accessory is also missing.
            id = R.id.ypayCashbackBadge;
            CashbackBadgeView ypayCashbackBadge = ViewBindings.findChildViewById(rootView, id);
            if (ypayCashbackBadge == null) {
                break missingId;
            }

            id = R.id.ypayRadioAccessoryState;
            ImageView ypayRadioAccessoryState = ViewBindings.findChildViewById(rootView, id);
            if (ypayRadioAccessoryState == null) {
                break missingId;
            }

            // The ConstraintLayout cast runs only once all five children exist; a root of another
            // type throws ClassCastException here.
            return new YpayBaseCardDelegateBinding((ConstraintLayout) rootView);
        }
        // Example: ypayCardInfo is missing, so the first break fires with id equal to
        // R.id.ypayCardInfo and the message names that resource; no later lookup runs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
