/*
 * Auth view model for the details screen that, when constructed, takes its pay-in-full action from
 * the error event in the owner's current view state.
 */
package spay.payment;

public final class SPayDetailsScreen extends BaseAuthViewModel {

    public final BnplStartLambda payInFull;

    public final BindingEndpoint config;

    public SPayDetailsScreen(
        AppScope appScope,
        ComponentScope componentScope,
        BindingEndpoint config,
        OwnerHolder owner
    ) {
        super(appScope, componentScope, config);
        this.config = config;
        // The owner must be a ViewStateStore whose current event is an ErrorEvent carrying an
        // ErrorWithBnplEnabled payload; any other event stops construction with an exception.
        PaymentEvent event = ((ViewStateStore) owner).getState().event;
        if (!(event instanceof ErrorEvent)) {
            e$$ExternalSyntheticBUOutline1.m(((ViewStateStore) owner).getState());
            throw null;
        }
        ErrorPayload payload = ((ErrorEvent) event).payload;
        this.payInFull = ((ErrorWithBnplEnabled) payload).payInFull;
    }
}
