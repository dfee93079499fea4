/*
 * Dagger factory that creates a new CardProcessor on each get from the SDK, owner holder, binding
 * endpoint and AppScope supplied by its providers.
 */
package spay.payment;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class Z3Factory implements Factory {

    public final SpaySdkFactory ssProvider;
    public final Provider ownerProvider;
    public final Provider bindingProvider;
    public final ViewModelFactory2 viewModelFactory;

    public Z3Factory(SpaySdkFactory ssProvider,
                     Provider ownerProvider,
                     Provider bindingProvider,
                     ViewModelFactory2 viewModelFactory) {
        this.ssProvider = ssProvider;
        this.ownerProvider = ownerProvider;
        this.bindingProvider = bindingProvider;
        this.viewModelFactory = viewModelFactory;
    }

    @Override
    public final Object get() {
        // The four providers are read in constructor argument order and each result is cast, so a
        // wrongly bound provider fails here with ClassCastException.
        SpaySdk sdk = (SpaySdk) ssProvider.get();
        OwnerHolder owner = (OwnerHolder) ownerProvider.get();
        BindingEndpoint binding = (BindingEndpoint) bindingProvider.get();
        AppScope scope = (AppScope) viewModelFactory.get();
        return new CardProcessor(sdk, owner, binding, scope);
    }
}
