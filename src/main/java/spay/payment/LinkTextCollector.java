/*
 * Turns each parsed help text into a spannable string whose link ranges are clickable, then shows
 * it in the order screen's text view. Link i is paired with substringIndexes entry i and given
 * index i in its ClickableLinkSpan, so the fragment can tell which link was tapped.
 */
package spay.payment;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class LinkTextCollector implements FlowCollector {

    public final BnplOrderFragment viewModel;

    public LinkTextCollector(BnplOrderFragment viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        ParsedStringData parsedData = (ParsedStringData) value;
        String resultString = parsedData.resultString;
        List substringIndexes = parsedData.substringIndexes;

        SpannableStringBuilder spannableString = new SpannableStringBuilder(resultString);

        int index = 0;
        // Needs at least as many ranges as links; a shorter substringIndexes list throws
        // IndexOutOfBoundsException at the first missing entry.
        for (Object link : parsedData.links) {
            int currentIndex = index;
            index++;
            BnplOrderFragment linkHandler = viewModel;
            ClickableLinkSpan clickableSpan = new ClickableLinkSpan(linkHandler, currentIndex, (String) link);

            int start = ((LinkRange) substringIndexes.get(currentIndex)).start;
            int end = ((LinkRange) substringIndexes.get(currentIndex)).end;

            // EXCLUSIVE_INCLUSIVE keeps text inserted at a span's end inside that span but leaves
            // text inserted at its start outside.
            spannableString.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        ViewBinding binding = viewModel.binding;
        if (binding == null) {
            throw ViewBindingAccessError.INSTANCE_MESSAGE;
        }

        OtpBinding orderBinding = (OtpBinding) binding;
        TextView bnplHelpTextView = orderBinding.textView;

        // Without LinkMovementMethod the TextView does not route taps to the clickable spans.
        bnplHelpTextView.setMovementMethod(LinkMovementMethod.getInstance());
        bnplHelpTextView.setText(spannableString, TextView.BufferType.SPANNABLE);

        return Unit.INSTANCE;
    }
}
