/*
 * Filters the log view by the text typed into the search field and jumps to the first match. After
 * each edit it redraws the log with highlighted matches. It then searches that log for the query,
 * case-insensitively and literally, and hands the first hit back to the presenter through a posted
 * lambda. The presenter's view model supplies the log text, and the presenter's binding supplies
 * the search field. That binding must be set before any edit arrives, or the watcher throws.
 */
package spay.payment;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.viewbinding.ViewBinding;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.text.MatcherMatchResult;
import kotlin.text.RegexKt;
import kotlin.text.StringsKt;

public final class AmountTextWatcher implements TextWatcher {

    /**
     * Supplies the log text through its view model, the highlighting, and the binding that holds
     * the search input.
     */
    public final LoggerFragment presenter;
    /**
     * Gives access to the result label and the log view that this watcher rewrites on each edit.
     */
    public final LoggerBinding binding;

    public AmountTextWatcher(final LoggerBinding binding, final LoggerFragment presenter) {
        super();
        this.presenter = presenter;
        this.binding = binding;
    }

    @Override
    public final void afterTextChanged(final Editable editable) {
        // May be null: highlightMatches receives it unchanged, and only the search further down
        // swaps null for an empty string.
        final String s = (String)((LoggerViewModel)presenter.getViewModel()).logText.getValue();
        // An empty or null edit only clears the result label; the log is still redrawn and the
        // search still runs.
        if (editable == null || editable.length() == 0) {
            binding.resultText.setText((CharSequence)"");
        }
        binding.logView.setText((CharSequence)presenter.highlightMatches(s));
        final ViewBinding currentBinding = presenter.binding;
        // The presenter's own binding is read again here rather than the stored one, and a missing
        // binding aborts with the shared not-initialized error.
        if (currentBinding == null) {
            throw ViewBindingErrors.NOT_INITIALIZED;
        }
        final Editable text = ((LoggerBinding)currentBinding).searchInput.getText();
        String string;
        if (text != null) {
            string = text.toString();
        } else {
            string = null;
        }
        String s2;
        if ((s2 = string) == null) {
            s2 = "";
        }
        // A query that is empty or only whitespace, such as "  ", skips the search, so nothing is
        // posted.
        if (!StringsKt.isBlank((CharSequence)s2)) {
            final String quote = Pattern.quote(s2);
            // The query is quoted, so it matches literally.
            final Pattern compile = Pattern.compile(quote, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
            String s3;
            if ((s3 = s) == null) {
                s3 = "";
            }
            final Matcher matcher = compile.matcher((CharSequence)s3);
            // Starts at index 0, so the result is the earliest occurrence, or null when the query
            // does not appear; for example "err" in "ok ERR" matches at index 3.
            final MatcherMatchResult match = RegexKt._access$findNext(matcher, 0, (CharSequence)s3);
            if (match != null) {
                // The match is handed over through logView.post, so the presenter handles it on
                // the UI thread after the text set above has been applied, not inside this
                // callback.
                final ViewBinding postBinding = presenter.binding;
                if (postBinding == null) {
                    throw ViewBindingErrors.NOT_INITIALIZED;
                }
                ((LoggerBinding)postBinding).logView.post(
                        new Ic$$ExternalSyntheticLambda3(presenter, match));
            }
        }
    }

    /**
     * Left empty; only the state after the edit matters.
     */
    @Override
    public final void beforeTextChanged(final CharSequence charSequence, final int i, final int j,
            final int k) {
    }

    /**
     * Left empty for the same reason as beforeTextChanged.
     */
    @Override
    public final void onTextChanged(final CharSequence charSequence, final int i, final int j,
            final int k) {
    }
}
