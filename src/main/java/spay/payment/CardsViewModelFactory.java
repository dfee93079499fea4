/*
 * Dependency factory that builds a new CardsViewModel on every get() call. It takes one value from
 * each of the four held providers and casts it to the constructor's parameter type.
 */
package spay.payment;

import androidx.annotation.NonNull;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardsViewModelFactory implements Factory {
    @NonNull
    public final AppComponent module;
    @NonNull
    public final Provider repository;
    @NonNull
    public final dagger.internal.Provider store;
    @NonNull
    public final dagger.internal.Provider actionProvider;

    public CardsViewModelFactory(
        @NonNull AppComponent module,
        @NonNull dagger.internal.Provider repository,
        @NonNull dagger.internal.Provider store,
        @NonNull dagger.internal.Provider actionProvider
    ) {
        this.module = module;
        this.repository = repository;
        this.store = store;
        this.actionProvider = actionProvider;
    }

    @Override
    @NonNull
    public Object get() {
        // Arguments are positional: AppScope, ComponentScope, BindingEndpoint, OwnerHolder. Wiring
        // a provider that yields a different type makes the cast throw ClassCastException when
        // get() runs.
        return new CardsViewModel(
            (AppScope) module.get(),
            (ComponentScope) repository.get(),
            (BindingEndpoint) store.get(),
            (OwnerHolder) actionProvider.get()
        );
    }
}
