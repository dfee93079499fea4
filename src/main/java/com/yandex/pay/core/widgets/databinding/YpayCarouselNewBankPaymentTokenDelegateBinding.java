/*
 * View binding for ypay_carousel_new_bank_payment_token_delegate: inflate() makes the view tree
 * and bind() requires four children, a cashback badge, a token-data view, a logo and a title,
 * before wrapping the ConstraintLayout root. The binding keeps the root and the token-data view
 * only. Lookups run in a fixed order, and the first child not found is named in a
 * NullPointerException.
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

public final class YpayCarouselNewBankPaymentTokenDelegateBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View ypayCarouselNewPaymentTokenData;

    public YpayCarouselNewBankPaymentTokenDelegateBinding(@NonNull ConstraintLayout rootView,
                                               @NonNull View ypayCarouselNewPaymentTokenData) {
        this.rootView = rootView;
        this.ypayCarouselNewPaymentTokenData = ypayCarouselNewPaymentTokenData;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static YpayCarouselNewBankPaymentTokenDelegateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static YpayCarouselNewBankPaymentTokenDelegateBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps attaching out of the inflater, while the parent still shapes the root's
        // layout params.
        View root = inflater.inflate(R.layout.ypay_carousel_new_bank_payment_token_delegate, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true, otherwise addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static YpayCarouselNewBankPaymentTokenDelegateBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup sets id first, so a break out of this block carries the ID of the view just
        // found missing to the code below.
        missingId: {
            id = R.id.ypayCarouselNewPaymentTokenCashback;
            CashbackBadgeView ypayCarouselNewPaymentTokenCashback = ViewBindings.findChildViewById(rootView, id);
            if (ypayCarouselNewPaymentTokenCashback == null) {
                break missingId;
            }

            // This is the one child stored in the binding; the badge, logo and title are checked
            // only for presence.
            id = R.id.ypayCarouselNewPaymentTokenData;
            View ypayCarouselNewPaymentTokenData = ViewBindings.findChildViewById(rootView, id);
            if (ypayCarouselNewPaymentTokenData == null) {
                break missingId;
            }

            id = R.id.ypayCarouselNewPaymentTokenLogo;
            ImageView ypayCarouselNewPaymentTokenLogo = ViewBindings.findChildViewById(rootView, id);
            if (ypayCarouselNewPaymentTokenLogo == null) {
                break missingId;
            }

            id = R.id.ypayCarouselNewPaymentTokenTitle;
            TextView ypayCarouselNewPaymentTokenTitle = ViewBindings.findChildViewById(rootView, id);
            if (ypayCarouselNewPaymentTokenTitle == null) {
                break missingId;
            }

            // The root cast happens only after all four children are found, so a
            // non-ConstraintLayout root throws ClassCastException at this point.
            return new YpayCarouselNewBankPaymentTokenDelegateBinding((ConstraintLayout) rootView,
                    ypayCarouselNewPaymentTokenData);
        }
        // Example: the badge is absent, so the very first break fires with id set to
        // R.id.ypayCarouselNewPaymentTokenCashback and the message names that resource; no other
        // child is checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
