/*
 * View model that turns its inherited mutable state into screen state. It maps each state through
 * a loading-text transform that uses the config holder, and shares the result while the screen
 * collects it. It also handles the view-appeared event itself; other events go to the base class.
 */
package spay.payment;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.SharingStarted;

public final class ScreenStateViewModel extends BaseStateViewModel {

    public final StateFlow screenState;

    public ScreenStateViewModel(final AppScope appScope, final ComponentScope componentScope, final BindingEndpoint bindingEndpoint, final ConfigHolder configHolder) {
        super(appScope, componentScope, bindingEndpoint);
        StateFlow flow;
        // Read-only view of the inherited mutable state, so only the base class can change it.
        flow = (StateFlow) FlowKt.asStateFlow(this.mutableState2);
        // mapLatest cancels an unfinished mapping when a newer state arrives. WhileSubscribed(0,
        // MAX_VALUE) stops the upstream as soon as the last collector leaves and keeps the last
        // value. Collectors see the initial null before the first mapped value.
        this.screenState = (StateFlow) FlowKt.stateIn(
                FlowKt.mapLatest(flow, new PayLoadingTextLambda(configHolder, null)),
                ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(0L, Long.MAX_VALUE),
                null);
    }

    @Override
    public final Unit handleEvent(final HelperEvent event) {
        // The view-appeared event is handled here by a showError call with the in-progress
        // analytics constant and no second argument; it does not reach the base handler.
        if (event instanceof ViewAppearedEvent) {
            showError(AnalyticsEvent.LC_STATUS_IN_PROGRESS_VIEW_APPEARED, null);
            return Unit.INSTANCE;
        } else {
            // Every other event type goes to the base class unchanged.
            return super.handleEvent(event);
        }
    }
}
