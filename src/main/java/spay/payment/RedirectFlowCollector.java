/*
 * Flow collector that runs each emitted ActionRunner against an SdkFlowSheetToggler built from
 * null and the stored RedirectActivity. It passes a suspension marker through and returns Unit
 * once the runner completes.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;

import spay.sdk.RedirectActivity;

public final class RedirectFlowCollector implements FlowCollector<ActionRunner> {
    public final RedirectActivity redirectActivity;

    public RedirectFlowCollector(RedirectActivity redirectActivity) {
        this.redirectActivity = redirectActivity;
    }

    @Override
    public final Object emit(ActionRunner runner, Continuation<? super Unit> continuation) {
        // A new toggler is built for every emission, so each runner works with its own instance.
        Object result = runner.run(new SdkFlowSheetToggler(null, this.redirectActivity), continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
