/*
 * View holder for one section's image. It shows the current-section drawable when the bound state
 * is the current payment and the plain section drawable otherwise.
 */
package spay.payment;

import androidx.core.content.res.ResourcesCompat;

import spay.sdk.R;

public final class SectionImageBinder extends BindingViewHolder {
    public final BnplSectionBinding sectionBinding;

    public SectionImageBinder(BnplSectionBinding bnplSectionBinding) {
        super(bnplSectionBinding);
        this.sectionBinding = bnplSectionBinding;
    }

    @Override
    public final void bind(Object item) {
        BnplSectionState bnplSectionState = (BnplSectionState) item;
        if (bnplSectionState.isCurrentPayment) {
            // Both drawables are loaded from the image view's own resources with a null theme.
            this.sectionBinding.sectionImage.setImageDrawable(ResourcesCompat.getDrawable(this.sectionBinding.sectionImage.getResources(), R.drawable.spay_ic_bnpl_payment_current_section, null));
        } else {
            this.sectionBinding.sectionImage.setImageDrawable(ResourcesCompat.getDrawable(this.sectionBinding.sectionImage.getResources(), R.drawable.spay_ic_bnpl_payment_section, null));
        }
    }
}
