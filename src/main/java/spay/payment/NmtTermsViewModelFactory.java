/*
 * Dagger factory that builds a fresh NmtTermsViewModel on each get, drawing the app scope,
 * component scope, binding endpoint and config holder from their providers at that moment.
 */
package spay.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NmtTermsViewModelFactory implements Factory {

    public final ViewModelFactory2 ydProvider;
    public final Provider foProvider;
    public final dagger.internal.Provider lrProvider;
    public final dagger.internal.Provider kqProvider;

    public NmtTermsViewModelFactory(ViewModelFactory2 ydProvider,
                                    dagger.internal.Provider foProvider,
                                    dagger.internal.Provider lrProvider,
                                    dagger.internal.Provider kqProvider) {
        this.ydProvider = ydProvider;
        this.foProvider = foProvider;
        this.lrProvider = lrProvider;
        this.kqProvider = kqProvider;
    }

    @Override
    public final Object get() {
        // Each provider result is cast to the constructor's parameter type, so a wrong binding
        // fails here with ClassCastException rather than when the graph is built.
        return new NmtTermsViewModel(
                (AppScope) ydProvider.get(),
                (ComponentScope) foProvider.get(),
                (BindingEndpoint) lrProvider.get(),
                (ConfigHolder) kqProvider.get()
        );
    }
}
