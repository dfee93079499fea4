/*
 * Auth view model that adds nothing to BaseAuthViewModel beyond passing on its three constructor
 * arguments.
 */
package spay.payment;

public final class SPayInitScreen extends BaseAuthViewModel {

    public SPayInitScreen(AppScope appScope, ComponentScope componentScope, BindingEndpoint config) {
        super(appScope, componentScope, config);
    }
}
