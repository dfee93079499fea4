/*
 * Clickable text span that opens its URL through a chooser started from the host fragment, and
 * draws the link in the bank green color with no underline.
 */
package spay.payment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import spay.sdk.R;

public final class TermsClickableSpan extends ClickableSpan {

    public final HostFragment fragment;

    public final String url;

    public TermsClickableSpan(HostFragment hostFragment, String url) {
        super();
        this.fragment = hostFragment;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent("android.intent.action.VIEW");
        Uri uri = Uri.parse(this.url);
        intent.setData(uri);
        // FLAG_ACTIVITY_NO_HISTORY asks that the opened activity not stay in the back stack once
        // the user leaves it; the URL is parsed as it is, without validation.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_GRANT_READ_URI_PERMISSION);

        Intent it = Intent.createChooser(intent, "Open Terms of Service");
        this.fragment.startActivity(it);
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        // Replaces ClickableSpan's default link look: the color is read from resources on every
        // draw, and the underline is switched off.
        textPaint.setColor(this.fragment.getResources().getColor(R.color.spay_main_bank_green_color, null));
        textPaint.setUnderlineText(false);
    }
}
