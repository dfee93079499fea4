/*
 * Flow collector that turns each ParsedStringData into clickable text on the owner's links view.
 * For a non-empty result string it wraps the i-th substring range in a TermsClickableSpan for the
 * i-th link, enables link clicks and shows the view. An empty result string builds nothing and
 * leaves the view's text and visibility as they were.
 */
package spay.payment;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class SpannableLinkCollector implements FlowCollector {
    public final PayStrategyOwner owner;

    public SpannableLinkCollector(PayStrategyOwner payStrategyOwner) {
        this.owner = payStrategyOwner;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        ParsedStringData parsedStringData = (ParsedStringData) obj;
        String resultString = parsedStringData.resultString;
        List substringIndexes = parsedStringData.substringIndexes;
        if (resultString.length() > 0) {
            int i = 0;
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(parsedStringData.resultString);
            // The loop walks links, not indexes, so substringIndexes needs at least as many
            // entries as links, or get(i) throws IndexOutOfBoundsException; example: links a, b
            // with ranges (0,4) and (10,15) give a over characters 0 to 3 and b over 10 to 14.
            Iterator iterator = parsedStringData.links.iterator();
            while (iterator.hasNext()) {
                String link = (String) iterator.next();
                int next = i + 1;
                // Guards the position counter against int overflow after Integer.MAX_VALUE links.
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                // Text inserted right after a link's end
                // extends that link.
                spannableStringBuilder.setSpan(new TermsClickableSpan(this.owner, link), ((SubstringIndex) substringIndexes.get(i)).start, ((SubstringIndex) substringIndexes.get(i)).end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                i = next;
            }
            ViewBinding viewBinding = this.owner.binding;
            if (viewBinding != null) {
                TextView textView = ((PayStrategyBinding) viewBinding).linksText;
                // LinkMovementMethod is what delivers taps to the clickable spans; without it the
                // text shows but clicks do nothing.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                textView.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
                // The binding is read again before showing the view; either read throws
                // ViewBindingAccessError when the owner has no binding.
                ViewBinding linksBinding = this.owner.binding;
                if (linksBinding != null) {
                    ((PayStrategyBinding) linksBinding).linksText.setVisibility(View.VISIBLE);
                } else {
                    throw ViewBindingAccessError.INSTANCE_MESSAGE;
                }
            } else {
                throw ViewBindingAccessError.INSTANCE_MESSAGE;
            }
        }
        return Unit.INSTANCE;
    }
}
