/*
 * Dependency factory that builds a new PaymentFlags on every get() call. It takes one value from
 * each of four providers and casts it to the type the constructor expects.
 */
package spay.payment;

import androidx.annotation.NonNull;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentFlagsFactory implements Factory {
    @NonNull
    public final Provider module;
    @NonNull
    public final Provider repository;
    @NonNull
    public final dagger.internal.Provider store;
    @NonNull
    public final Provider resolverProvider;

    public PaymentFlagsFactory(
        @NonNull dagger.internal.Provider module,
        @NonNull dagger.internal.Provider repository,
        @NonNull dagger.internal.Provider store,
        @NonNull dagger.internal.Provider resolverProvider
    ) {
        this.module = module;
        this.repository = repository;
        this.store = store;
        this.resolverProvider = resolverProvider;
    }

    @Override
    @NonNull
    public Object get() {
        // Arguments are positional: FeatureFlags, ComponentScope, OwnerHolder, StateHolder. A
        // provider that yields a different type throws ClassCastException here.
        return new PaymentFlags(
            (FeatureFlags) module.get(),
            (ComponentScope) repository.get(),
            (OwnerHolder) store.get(),
            (StateHolder) resolverProvider.get()
        );
    }
}
