/*
 * Flow collector that runs each emitted ActionRunner with a new NavigationRedirectBlock tied to
 * the stored ScreenHost, passing the suspension marker through and otherwise returning Unit.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;

public final class NavigationRedirectCollector implements FlowCollector {
	public final ScreenHost source;

	public NavigationRedirectCollector(ScreenHost source) {
		this.source = source;
	}

	public final Object emit(Object obj, Continuation continuation) {
		// Emissions that are not ActionRunner instances fail the cast.
		Object result = ((ActionRunner) obj).run(new NavigationRedirectBlock(null, this.source), continuation);
		if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
			return result;
		}
		return Unit.INSTANCE;
	}
}
