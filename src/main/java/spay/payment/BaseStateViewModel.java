/*
 * Base view model that exposes session state and turns screen events into analytics events or
 * close effects. state mirrors the sessionIdState of the component, which must be a
 * PaymentViewModel.
 */
package spay.payment;

import java.util.Collections;
import java.util.Map;

import kotlin.Unit;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class BaseStateViewModel extends BaseAuthViewModel {
	public final MutableStateFlow mutableState = StateFlowKt.MutableStateFlow(new ActionRunner(null));
	public final StateFlow state;

	public BaseStateViewModel(
			AppScope appScope,
			ComponentScope authComponent,
			BindingEndpoint authRouter
	) {
		super(appScope, authComponent, authRouter);
		// Any other ComponentScope makes this cast throw ClassCastException; asStateFlow gives
		// callers read-only access.
		state = FlowKt.asStateFlow(((PaymentViewModel) authComponent).sessionIdState);
	}

	public final void showError(MetricName cabinetScreenTargets, String error) {
		// With no error, the event carries a null map instead of an empty one.
		Map map = null;
		if (error != null) {
			map = Collections.singletonMap("Error", error);
		}
		MetricEvent metricName = new MetricEvent(cabinetScreenTargets, 11, 12, map, null, null, null, 112);
		analytics.track(metricName);
	}

	/**
	 * Events other than the two handled here are ignored, and the result is always Unit.
	 */
	public Unit handleEvent(HelperEvent event) {
		if (event.equals(ScreenDisappearedEvent.INSTANCE)) {
			showError(MetricName.LC_STATUS_VIEW_DISAPPEARED, null);
		} else if (event.equals(CloseAction.INSTANCE)) {
			CloseEffect effect = CloseEffect.INSTANCE;
			((PaymentEffectHandler) effectHandler).handleEffect(effect);
		}

		return Unit.INSTANCE;
	}
}
