/*
 * Flow collector that sets the visibility of the binding's loaderView from emitted VisibilityState
 * values.
 */
package spay.payment;

import android.view.View;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class VisibilityCollector implements FlowCollector {
	public final ExceptionHandler2 binding;

	public VisibilityCollector(ExceptionHandler2 binding) {
		this.binding = binding;
	}

	public final Object emit(Object obj, Continuation continuation) {
		int ordinal = ((VisibilityState) obj).ordinal();
		// The choice goes by enum position: ordinal 0 shows the loader, 1 hides it with GONE, and
		// any other ordinal leaves it unchanged, so reordering VisibilityState changes the result.
		if (ordinal == 0) {
			this.binding.loaderView.setVisibility(View.VISIBLE);
		} else if (ordinal == 1) {
			this.binding.loaderView.setVisibility(View.GONE);
		}
		return Unit.INSTANCE;
	}
}
