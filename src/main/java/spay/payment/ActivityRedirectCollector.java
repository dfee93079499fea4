/*
 * Flow collector that runs each emitted ActionRunner with a new ActivityRedirectBlock bound to the
 * stored RedirectActivity, then reports completion to the coroutine machinery.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;

import spay.sdk.RedirectActivity;

public final class ActivityRedirectCollector implements FlowCollector {
	public final RedirectActivity activity;

	public ActivityRedirectCollector(RedirectActivity redirectActivity) {
		this.activity = redirectActivity;
	}

	public final Object emit(Object obj, Continuation continuation) {
		// Emitted values must be ActionRunner instances, or the cast throws ClassCastException;
		// the runner's own result is dropped unless it is the suspension marker.
		Object result = ((ActionRunner) obj).run(new ActivityRedirectBlock(null, this.activity), continuation);
		if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
			return result;
		}
		return Unit.INSTANCE;
	}
}
