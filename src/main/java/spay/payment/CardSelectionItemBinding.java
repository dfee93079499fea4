/*
 * Binds the card selection list item layout to typed view fields. The static inflate method
 * inflates the layout and looks up each required child by id, in a fixed order. It builds the
 * binding only when all six children are found; otherwise it reports the id of the first one
 * missing. The root is expected to be a CardView.
 */
package spay.payment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import spay.sdk.R;
import spay.sdk.view.CardLogoCompositeView;
import spay.sdk.view.SPayTextView;
import spay.sdk.view.SpayBonusCompositeView;

public final class CardSelectionItemBinding implements ViewBinding {
    /**
     * The inflated root; inflate passes the same CardView for cardContainer, so the two fields
     * hold one object.
     */
    public final CardView root;
    public final CardLogoCompositeView cardLogo;
    public final ConstraintLayout contentContainer;
    public final CardView cardContainer;
    public final AppCompatImageView statusIcon;
    public final SPayTextView descriptionView;
    public final SPayTextView titleView;
    public final SpayBonusCompositeView bonusView;

    /**
     * Parameters map to fields by position, not by name; for example, root_view goes to
     * cardContainer.
     */
    public CardSelectionItemBinding(CardView card_view, CardLogoCompositeView card_logo_composite_view,
            ConstraintLayout constraint_view, CardView root_view,
            AppCompatImageView image_view, SPayTextView text_view, SPayTextView text_view2,
            SpayBonusCompositeView sbp) {
        this.root = card_view;
        this.cardLogo = card_logo_composite_view;
        this.contentContainer = constraint_view;
        this.cardContainer = root_view;
        this.statusIcon = image_view;
        this.descriptionView = text_view;
        this.titleView = text_view2;
        this.bonusView = sbp;
    }

    public static CardSelectionItemBinding inflate(final LayoutInflater inflater,
            final ViewGroup parent, final boolean attachToParent) {
        // Inflates without attaching and then adds the view by hand, so parent must be non-null
        // when attachToParent is true.
        final View rootView = inflater.inflate(R.layout.spay_rv_item_card_selection, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        // Holds the id of the view being looked up, reported if it is missing
        int id = R.id.spay_rics_card_logo_cv;
        // Each lookup is nested inside the previous one's success, so the first null stops the
        // chain with id still naming that view; for example, a missing title leaves id at
        // spay_rics_tv_card_title.
        final CardLogoCompositeView card_logo_composite_view = (CardLogoCompositeView) ViewBindings.findChildViewById(
                rootView, id);
        if (card_logo_composite_view != null) {
            id = R.id.spay_rics_cl_content_container;
            final ConstraintLayout constraint_view = (ConstraintLayout) ViewBindings.findChildViewById(
                    rootView, id);
            if (constraint_view != null) {
                // The layout root must be a CardView, or this cast throws ClassCastException.
                final CardView card_view = (CardView) rootView;
                id = R.id.spay_rics_iv_status;
                final AppCompatImageView image_view = (AppCompatImageView) ViewBindings.findChildViewById(rootView,
                        id);
                if (image_view != null) {
                    id = R.id.spay_rics_tv_card_description;
                    SPayTextView text_view = (SPayTextView) ViewBindings.findChildViewById(rootView, id);
                    if (text_view != null) {
                        id = R.id.spay_rics_tv_card_title;
                        SPayTextView text_view2 = (SPayTextView) ViewBindings.findChildViewById(rootView, id);
                        if (text_view2 != null) {
                            id = R.id.spay_sbcv_bonus;
                            SpayBonusCompositeView sbp = (SpayBonusCompositeView) ViewBindings.findChildViewById(rootView, id);
                            if (sbp != null) {
                                // card_view is passed twice, filling both root and cardContainer.
                                return new CardSelectionItemBinding(card_view, card_logo_composite_view, constraint_view, card_view, image_view, text_view, text_view2, sbp);
                            }
                        }
                    }
                }
            }
        }
        // Builds the message from the resource name of the id that failed, not from the raw
        // integer.
        BindingFailures.fail("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
        // Reached only if fail returns normally; callers then get null instead of a binding.
        return null;
    }

    /**
     * Returns the CardView from the first constructor argument.
     */
    @Override
    public final View getRoot() {
        return this.root;
    }
}
