/*
 * Binding-session view model that requires the owner state's event to be a TokenStatus and seeds a
 * TokenStore with that event's token.
 */
package spay.payment;

public final class BindingSessionHandler extends BaseAuthViewModel {
    public final BindingEndpoint config;
    public final TokenStore tokenStore;

    public BindingSessionHandler(AppScope appScope, ComponentScope componentScope, BindingEndpoint bindingEndpoint, OwnerHolder ownerHolder) {
        super(appScope, componentScope, bindingEndpoint);
        // These getClass calls throw NullPointerException for a null scope, endpoint or holder
        // before any field is set.
        componentScope.getClass();
        bindingEndpoint.getClass();
        ownerHolder.getClass();
        this.config = bindingEndpoint;
        OwnerHolderImpl holder = (OwnerHolderImpl) ownerHolder;
        PaymentEvent appStarted = holder.getState().event;
        // For any other event type the constructor does not complete and no TokenStore is built.
        if (!(appStarted instanceof TokenStatus)) {
            ObjectHelper.describe(holder.getState());
            throw null;
        }
        this.tokenStore = new TokenStore(((TokenStatus) appStarted).token);
    }
}
