/*
 * Collects log text for LoggerFragment and shows each value in the logText view after
 * LoggerFragment.highlightMatches has processed it.
 */
package spay.payment;

import androidx.viewbinding.ViewBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class TextCollector implements FlowCollector {

    public final LoggerFragment owner;

    public TextCollector(LoggerFragment loggerFragment) {
        super();
        this.owner = loggerFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        String str = (String) obj;
        LoggerFragment owner = this.owner;
        ViewBinding binding = owner.binding;
        if (binding == null) {
            // An emission that arrives while the fragment has no binding throws
            // BindingErrors.NOT_BOUND.
            throw BindingErrors.NOT_BOUND;
        }
        LoggerBinding loggerBinding = (LoggerBinding) binding;
        // Each emission replaces the whole view text; nothing is appended.
        loggerBinding.logText.setText(owner.highlightMatches(str));
        return Unit.INSTANCE;
    }
}
