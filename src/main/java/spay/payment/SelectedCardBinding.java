/*
 * Binds the selected-card row. bind looks up the card logo, the more-cards icon, the description
 * text and the title text by resource id under the given view, which must be a ConstraintLayout.
 * It returns them with that root in a binding, and getRoot gives the root back. A missing child
 * ends in a NullPointerException naming its id.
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

public final class SelectedCardBinding implements ViewBinding {
    public final CardLogoCompositeView cardLogoView;
    public final SPayTextView cardDescriptionText;
    public final SPayTextView cardTitleText;
    public final ConstraintLayout rootView;
    public final AppCompatImageView moreCardsIcon;

    /**
     * Parameter order differs from field order, and the two SPayTextView arguments can be swapped
     * without a compile error.
     */
    public SelectedCardBinding(AppCompatImageView moreCardsIcon, ConstraintLayout rootView,
                               CardLogoCompositeView cardLogoView, SPayTextView cardDescriptionText,
                               SPayTextView cardTitleText) {
        this.rootView = rootView;
        this.cardLogoView = cardLogoView;
        this.moreCardsIcon = moreCardsIcon;
        this.cardDescriptionText = cardDescriptionText;
        this.cardTitleText = cardTitleText;
    }

    public static SelectedCardBinding bind(View view) {
        // id tracks the current lookup. When a lookup returns null, the nested checks fall through
        // with id still set to that view; for example, it is spay_silsc_tv_card_description when
        // the description is absent.
        int id = R.id.spay_silsc_card_logo_cv;
        CardLogoCompositeView cardLogoView = ViewBindings.findChildViewById(view, id);
        if (cardLogoView != null) {
            // The cast runs only after the logo lookup succeeds, so a missing logo reports the
            // missing-view error even when the root is of another type.
            ConstraintLayout rootView = (ConstraintLayout) view;
            id = R.id.spay_silsc_iv_more_cards;
            AppCompatImageView moreCardsIcon = ViewBindings.findChildViewById(view, id);
            if (moreCardsIcon != null) {
                id = R.id.spay_silsc_tv_card_description;
                SPayTextView cardDescriptionText = ViewBindings.findChildViewById(view, id);
                if (cardDescriptionText != null) {
                    id = R.id.spay_silsc_tv_card_title;
                    SPayTextView cardTitleText = ViewBindings.findChildViewById(view, id);
                    if (cardTitleText != null) {
                        return new SelectedCardBinding(moreCardsIcon, rootView, cardLogoView, cardDescriptionText,
                                cardTitleText);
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
