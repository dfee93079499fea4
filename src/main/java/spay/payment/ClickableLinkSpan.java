/*
 * Clickable span for one link in BnplOrderFragment's text. A click sends the link's index and
 * target to BnplViewModel as a CountedText event, and the link is drawn in the bank green color
 * without an underline.
 */
package spay.payment;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import spay.sdk.R;

public final class ClickableLinkSpan extends ClickableSpan {

    public final int linkIndex;

    public final String linkTarget;

    public final BnplOrderFragment owner;

    public ClickableLinkSpan(BnplOrderFragment bnplOrderFragment, int linkIndex, String linkTarget) {
        super();
        this.owner = bnplOrderFragment;
        this.linkIndex = linkIndex;
        this.linkTarget = linkTarget;
    }

    @Override
    public final void onClick(View widget) {
        // Throws NullPointerException on a null view before any event is sent.
        widget.getClass();
        ((BnplViewModel) this.owner.getViewModel()).handleEvent(new CountedText(this.linkIndex, this.linkTarget));
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        ds.getClass();
        // Reads the color with a null theme, so the color resource is resolved without theme
        // attributes. The underline is turned off as well.
        ds.setColor(this.owner.getResources().getColor(R.color.spay_main_bank_green_color, null));
        ds.setUnderlineText(false);
    }
}
