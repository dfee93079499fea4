/*
 * Writes each emitted title into the description text view, resolving it against the stored
 * Context.
 */
package spay.payment;

import android.content.Context;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class DescriptionCollector implements FlowCollector {

    public final DescriptionBinding binding;
    public final Context context;

    public DescriptionCollector(final DescriptionBinding binding, final Context context) {
        this.binding = binding;
        this.context = context;
    }

    @Override
    public final Object emit(final Object object, final Continuation continuation) {
        final BnplTitle description = (BnplTitle) object;
        // Resolution is done on every emission, so a change of locale or configuration in the
        // context shows up in the next value.
        binding.descriptionText.setText(ResourceTextHelper.resolveText(description, context));
        return Unit.INSTANCE;
    }
}
