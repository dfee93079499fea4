/*
 * View binding for ypay_carousel_bank_payment_token_delegate: inflate() produces the view tree and
 * bind() requires six children, two text views, a cashback badge, a logo, a token-data view and a
 * LinearLayout, plus a ConstraintLayout root. The binding stores only the root and the token-data
 * view. Lookups run in a fixed order and the first missing child is named in a
 * NullPointerException.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.icemobile.lenta.prod.R;
import com.yandex.pay.core.widgets.CashbackBadgeView;

public final class YpayCarouselBankPaymentTokenDelegateBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View ypayCarouselSbpTokenData;

    public YpayCarouselBankPaymentTokenDelegateBinding(@NonNull ConstraintLayout rootView,
                                                @NonNull View ypayCarouselSbpTokenData) {
        this.rootView = rootView;
        this.ypayCarouselSbpTokenData = ypayCarouselSbpTokenData;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static YpayCarouselBankPaymentTokenDelegateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static YpayCarouselBankPaymentTokenDelegateBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching; the parent is used only for the root's layout
        // params.
        View root = inflater.inflate(R.layout.ypay_carousel_bank_payment_token_delegate, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, otherwise addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static YpayCarouselBankPaymentTokenDelegateBinding bind(@NonNull View rootView) {
        int id;
        // A break here exits with id holding the ID just searched; the only way past this block is
        // a failed lookup, since success returns inside it.
        missingId: {
            id = R.id.ypayCarouselSbp;
            TextView ypayCarouselSbp = ViewBindings.findChildViewById(rootView, id);
            if (ypayCarouselSbp == null) {
                break missingId;
            }

            id = R.id.ypayCarouselSbpBankName;
            TextView ypayCarouselSbpBankName = ViewBindings.findChildViewById(rootView, id);
            if (ypayCarouselSbpBankName == null) {
                break missingId;
            }

            id = R.id.ypayCarouselSbpCashback;
            CashbackBadgeView ypayCarouselSbpCashback = ViewBindings.findChildViewById(rootView, id);
            if (ypayCarouselSbpCashback == null) {
                break missingId;
            }

            // The root cast sits between the cashback and logo lookups, so a non-ConstraintLayout
            // root throws ClassCastException only after the first three children are found; the
            // local name refers to the root itself.
            ConstraintLayout ypayCarouselSbpImage = (ConstraintLayout) rootView;

            id = R.id.ypayCarouselSbpLogo;
            ImageView ypayCarouselSbpLogo = ViewBindings.findChildViewById(rootView, id);
            if (ypayCarouselSbpLogo == null) {
                break missingId;
            }

            // This view is kept in the binding as ypayCarouselSbpTokenData, typed only as View.
            id = R.id.ypayCarouselSbpTokenData;
            View ypayCarouselSbpTokenData = ViewBindings.findChildViewById(rootView, id);
            if (ypayCarouselSbpTokenData == null) {
                break missingId;
            }

            id = R.id.ypayLinearlayout;
            LinearLayout ypayLinearlayout = ViewBindings.findChildViewById(rootView, id);
            if (ypayLinearlayout == null) {
                break missingId;
            }

            // The root is passed through the earlier cast local, and the token-data view is the
            // only child stored.
            return new YpayCarouselBankPaymentTokenDelegateBinding(ypayCarouselSbpImage,
                    ypayCarouselSbpTokenData);
        }
        // Example: the first five lookups succeed and ypayLinearlayout is absent, so id is
        // R.id.ypayLinearlayout and its resource name completes the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
