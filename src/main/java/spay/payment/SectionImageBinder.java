package spay.payment;

import androidx.core.content.res.ResourcesCompat;

import spay.sdk.R;

public final class SectionImageBinder extends BindingViewHolder {
    public final BnplSectionBinding binding2;

    public SectionImageBinder(BnplSectionBinding bnplSectionBinding) {
        super(bnplSectionBinding);
        this.binding2 = bnplSectionBinding;
    }

    @Override
    public final void bind(Object obj) {
        BnplSectionState bnplSectionState = (BnplSectionState) obj;
        // Every bind sets one of the two drawables, so a recycled holder never keeps the previous
        // image.
        if (bnplSectionState.isCurrentPayment) {
            // A null theme loads the drawable without resolving theme attributes.
            this.binding2.sectionImage.setImageDrawable(ResourcesCompat.getDrawable(this.binding2.sectionImage.getResources(), R.drawable.spay_ic_bnpl_payment_current_section, null));
        } else {
            this.binding2.sectionImage.setImageDrawable(ResourcesCompat.getDrawable(this.binding2.sectionImage.getResources(), R.drawable.spay_ic_bnpl_payment_section, null));
        }
    }
}
