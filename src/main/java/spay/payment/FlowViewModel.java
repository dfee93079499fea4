/*
 * View model for a payment flow. It builds its token store from the data of the current payment
 * event, and accepts only a data event.
 */
package spay.payment;

import kotlin.jvm.functions.Function1;

public final class FlowViewModel extends BaseViewModel {

    public final BindingEndpoint bindingEndpoint;
    public final TokenStore tokenStore;

    public FlowViewModel(final AppScope appScope, final ComponentScope componentScope, final BindingEndpoint bindingEndpoint, final AuthContext authContext) {
        super(appScope, componentScope, bindingEndpoint);
        this.bindingEndpoint = bindingEndpoint;
        final AuthContextImpl context = (AuthContextImpl) authContext;
        // Reads the event once, at construction; later changes to the auth state do not reach the
        // token store.
        final PaymentEvent event = context.getState().paymentEvent;
        // Any event other than a data event is unexpected here
        if (!(event instanceof DataPaymentEvent)) {
            // The helper receives the whole state; if it returns, the following throw null raises
            // NullPointerException, so construction fails either way.
            e$$ExternalSyntheticBUOutline1.m(context.getState());
            throw null;
        }
        // The event's data must be a function of one argument, or the cast throws.
        this.tokenStore = new TokenStore((Function1) ((DataPaymentEvent) event).data);
    }
}
