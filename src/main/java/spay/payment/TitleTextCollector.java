/*
 * Writes each emitted string into the title view of the given binding.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class TitleTextCollector implements FlowCollector {

    public final TitleBinding binding;

    public TitleTextCollector(final TitleBinding binding) {
        this.binding = binding;
    }

    @Override
    public final Object emit(final Object object, final Continuation continuation) {
        // A non-String emission throws ClassCastException; null passes the cast and reaches
        // setText.
        final String text = (String) object;
        // Sets the text on each emission, even when the value matches the current one.
        binding.title.setText(text);
        return Unit.INSTANCE;
    }
}
