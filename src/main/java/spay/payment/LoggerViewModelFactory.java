/*
 * Dependency factory that builds a new LoggerViewModel on every get() call. It pulls one value
 * from each of five providers, including a ContextHolderFactory, and casts each to the
 * constructor's parameter type.
 */
package spay.payment;

import androidx.annotation.NonNull;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoggerViewModelFactory implements Factory {
    @NonNull
    public final AppComponent module;
    @NonNull
    public final Provider context;
    @NonNull
    public final dagger.internal.Provider store;
    @NonNull
    public final dagger.internal.Provider orderStore;
    @NonNull
    public final ContextHolderFactory acProvider;

    public LoggerViewModelFactory(
        @NonNull AppComponent module,
        @NonNull dagger.internal.Provider context,
        @NonNull dagger.internal.Provider store,
        @NonNull dagger.internal.Provider orderStore,
        @NonNull ContextHolderFactory acProvider
    ) {
        this.module = module;
        this.context = context;
        this.store = store;
        this.orderStore = orderStore;
        this.acProvider = acProvider;
    }

    @Override
    @NonNull
    public Object get() {
        // Arguments are positional: AppScope, ComponentScope, BindingEndpoint, OwnerHolder,
        // ContextHolder. A provider yielding another type fails at its cast.
        return new LoggerViewModel(
            (AppScope) module.get(),
            (ComponentScope) context.get(),
            (BindingEndpoint) store.get(),
            (OwnerHolder) orderStore.get(),
            (ContextHolder) acProvider.get()
        );
    }
}
