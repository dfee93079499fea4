/*
 * View-model base that passes its scopes and binding endpoint up to PaymentViewModelBase and also
 * keeps the endpoint as navigator for subclasses.
 */
package spay.payment;

public abstract class BaseAuthViewModel extends PaymentViewModelBase {
    public final BindingEndpoint navigator;

    public BaseAuthViewModel(AppScope appScope, ComponentScope componentScope, BindingEndpoint bindingEndpoint) {
        super(appScope, componentScope, bindingEndpoint);
        this.navigator = bindingEndpoint;
    }
}
