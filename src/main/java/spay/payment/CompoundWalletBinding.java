/*
 * Binds the compound wallet row. bind treats the given view as the ConstraintLayout root and looks
 * up four required children by resource id: the more-cards icon, the amount text, the card info
 * text and the card logo. It returns them with the root in a binding, and getRoot gives that root
 * back. A missing child ends in a NullPointerException naming its id.
 */
package spay.payment;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import spay.sdk.R;
import spay.sdk.view.CardLogoCompositeView;
import spay.sdk.view.SPayTextView;

public final class CompoundWalletBinding implements ViewBinding {
    public final AppCompatImageView moreCardsIcon;
    public final ConstraintLayout rootView;
    public final SPayTextView walletAmountText;
    public final CardLogoCompositeView cardLogoView;
    public final SPayTextView cardInfoText;

    /**
     * Parameter order differs from field order, and the two SPayTextView arguments can be swapped
     * without a compile error.
     */
    public CompoundWalletBinding(AppCompatImageView moreCardsIcon, ConstraintLayout rootView,
                                 CardLogoCompositeView cardLogoView, SPayTextView walletAmountText,
                                 SPayTextView cardInfoText) {
        this.rootView = rootView;
        this.moreCardsIcon = moreCardsIcon;
        this.cardLogoView = cardLogoView;
        this.walletAmountText = walletAmountText;
        this.cardInfoText = cardInfoText;
    }

    public static CompoundWalletBinding bind(View view) {
        // The cast comes before any lookup, so a root of another type fails with
        // ClassCastException rather than with the missing-view message.
        ConstraintLayout rootView1 = (ConstraintLayout) view;
        // id is updated before each lookup, so when a lookup returns null it still names the view
        // that failed. For example, a missing amount text leaves id at
        // spay_silcw_tv_wallet_amount, and the later lookups never run.
        int id = R.id.spay_silcw_compound_wallet_iv_more_cards;
        AppCompatImageView moreCardsIcon = ViewBindings.findChildViewById(view, id);
        if (moreCardsIcon != null) {
            id = R.id.spay_silcw_tv_wallet_amount;
            SPayTextView walletAmountText = ViewBindings.findChildViewById(view, id);
            if (walletAmountText != null) {
                id = R.id.spay_silcw_tv_wallet_card_info;
                SPayTextView cardInfoText = ViewBindings.findChildViewById(view, id);
                if (cardInfoText != null) {
                    id = R.id.spay_silcw_wallet_logo_cv;
                    CardLogoCompositeView cardLogoView = ViewBindings.findChildViewById(view, id);
                    if (cardLogoView != null) {
                        return new CompoundWalletBinding(moreCardsIcon, rootView1, cardLogoView, walletAmountText,
                                cardInfoText);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                view.getResources().getResourceName(id)));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
