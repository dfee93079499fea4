/*
 * View model that maps the component scope's session state into screen state and turns screen
 * events into navigation effects on the BindingEndpoint. mappedState is a cold flow that runs only
 * while it is collected. mapLatest cancels work still running for an older session state when a
 * new one arrives.
 */
package spay.payment;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.internal.ChannelFlowTransformLatest;

public final class ScreenViewModel extends PaymentViewModelBase {

    public final ChannelFlowTransformLatest mappedState;

    public final StringResolver router;

    public ScreenViewModel(AppScope appScope, ComponentScope componentScope, BindingEndpoint bindingEndpoint,
                           ConfigHolder configHolder, StringResolver stringResolver) {
        super(appScope, componentScope, bindingEndpoint);
        // Null checks on the constructor arguments; stringResolver is not checked.
        componentScope.getClass();
        bindingEndpoint.getClass();
        configHolder.getClass();
        this.router = stringResolver;
        // Casts to ComponentScopeImpl to reach sessionState, so any other ComponentScope
        // implementation throws ClassCastException here.
        this.mappedState = (ChannelFlowTransformLatest) FlowKt.mapLatest(FlowKt.asStateFlow(((ComponentScopeImpl) componentScope).sessionState),
                new ActionCollector(this, configHolder, null));
    }

    public final void handleEvent(ScreenEvent viewEvent) {
        // Each of the three event types sends one singleton effect, and any other ScreenEvent is
        // ignored.
        BindingEndpoint bindingEndpoint = this.bindingEndpoint;
        if (viewEvent instanceof LoadEvent) {
            // Each branch casts the endpoint to BindingEndpointImpl, which throws
            // ClassCastException for other implementations.
            LoadAction spayNavigationEffect = LoadAction.INSTANCE;
            spayNavigationEffect.getClass();
            ((BindingEndpointImpl) bindingEndpoint).handleEffect(spayNavigationEffect);
        } else if (viewEvent instanceof SuccessEvent) {
            ErrorAction spayNavigationEffect2 = ErrorAction.INSTANCE;
            spayNavigationEffect2.getClass();
            ((BindingEndpointImpl) bindingEndpoint).handleEffect(spayNavigationEffect2);
        } else if (viewEvent instanceof ErrorEvent) {
            CloseAction spayNavigationEffect3 = CloseAction.INSTANCE;
            spayNavigationEffect3.getClass();
            ((BindingEndpointImpl) bindingEndpoint).handleEffect(spayNavigationEffect3);
        }
    }
}
