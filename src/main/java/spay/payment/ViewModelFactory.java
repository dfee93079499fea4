/*
 * Dagger factory that builds a new AuthStateHandler on each get call from an AppState and a
 * ComponentScope.
 */
package spay.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewModelFactory implements Factory {
    public final AppStateFactory appStateProvider;
    /**
     * Despite its name, its product is cast to ComponentScope, not a Context.
     */
    public final Provider contextProvider;

    public ViewModelFactory(final AppStateFactory appStateProvider, final dagger.internal.Provider contextProvider) {
        super();
        this.appStateProvider = appStateProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        // The app state is fetched before the component scope, so a failure there stops the second
        // fetch.
        final AppState appState = (AppState) this.appStateProvider.get();
        final ComponentScope componentScope = (ComponentScope) contextProvider.get();
        return new AuthStateHandler(appState, componentScope);
    }
}
