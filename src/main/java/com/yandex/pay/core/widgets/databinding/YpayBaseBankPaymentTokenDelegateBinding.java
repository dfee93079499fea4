/*
 * View binding for ypay_base_bank_payment_token_delegate: inflate() builds the view tree and
 * bind() requires five children, a cashback badge, a logo, a radio accessory, a subtitle and a
 * title, before returning. Only the ConstraintLayout root is kept, so the child lookups work
 * purely as presence checks. The first child found missing, in the fixed lookup order, is named in
 * a NullPointerException.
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

public final class YpayBaseBankPaymentTokenDelegateBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public YpayBaseBankPaymentTokenDelegateBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static YpayBaseBankPaymentTokenDelegateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static YpayBaseBankPaymentTokenDelegateBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, while the parent still provides layout
        // params for the root.
        View root = inflater.inflate(R.layout.ypay_base_bank_payment_token_delegate, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent makes addView throw NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static YpayBaseBankPaymentTokenDelegateBinding bind(@NonNull View rootView) {
        int id;
        // On a failed lookup, break leaves this block with id set to the ID just tried; if all
        // five lookups succeed, the return inside the block skips the error code.
        missingId: {
            id = R.id.ypaySbpTokenBadgeCashback;
            CashbackBadgeView ypaySbpTokenBadgeCashback = ViewBindings.findChildViewById(rootView, id);
            if (ypaySbpTokenBadgeCashback == null) {
                break missingId;
            }

            id = R.id.ypaySbpTokenLogo;
            ImageView ypaySbpTokenLogo = ViewBindings.findChildViewById(rootView, id);
            if (ypaySbpTokenLogo == null) {
                break missingId;
            }

            id = R.id.ypaySbpTokenRadioAccessory;
            ImageView ypaySbpTokenRadioAccessory = ViewBindings.findChildViewById(rootView, id);
            if (ypaySbpTokenRadioAccessory == null) {
                break missingId;
            }

            id = R.id.ypaySbpTokenSubtitle;
            TextView ypaySbpTokenSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (ypaySbpTokenSubtitle == null) {
                break missingId;
            }

            id = R.id.ypaySbpTokenTitle;
            TextView ypaySbpTokenTitle = ViewBindings.findChildViewById(rootView, id);
            if (ypaySbpTokenTitle == null) {
                break missingId;
            }

            // The cast happens only after every child check passes, so a root that is not a
            // ConstraintLayout throws ClassCastException only for an otherwise complete layout.
            return new YpayBaseBankPaymentTokenDelegateBinding((ConstraintLayout) rootView);
        }
        // Example: the badge and logo are found but the radio accessory is absent, so id is
        // R.id.ypaySbpTokenRadioAccessory and its resource name goes into the message; subtitle
        // and title are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
