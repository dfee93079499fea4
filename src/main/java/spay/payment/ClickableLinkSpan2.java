/*
 * A clickable text span that, when tapped, sends its link index and URL to the BNPL payment
 * fragment's view model as an agreement-conditions click event. It draws its text in the bank
 * green color with no underline.
 */
package spay.payment;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import spay.sdk.R;

public final class ClickableLinkSpan2 extends ClickableSpan {

    public final BnplPaymentFragment host;
    public final int linkIndex;
    public final String linkUrl;

    public ClickableLinkSpan2(BnplPaymentFragment hostFragment, int linkIndex, String linkUrl) {
        this.host = hostFragment;
        this.linkIndex = linkIndex;
        this.linkUrl = linkUrl;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View widget) {
        // getClass() throws NullPointerException on a null widget before any event is sent.
        widget.getClass();
        ((BnplPaymentViewModel) this.host.getViewModel()).handleAction(new AgreementConditionsClickEvent(this.linkIndex, this.linkUrl));
    }

    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint ds) {
        ds.getClass();
        // The color is read from the host fragment's resources each time the span is drawn, with a
        // null theme.
        int color = this.host.getResources().getColor(R.color.spay_main_bank_green_color, null);
        ds.setColor(color);
        ds.setUnderlineText(false);
    }

}
