/*
 * Dependency factory that builds a new ListOfCardsViewModel on every get() call. It takes one
 * value from each of six providers and casts it to the matching constructor parameter type.
 */
package spay.payment;

import androidx.annotation.NonNull;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListOfCardsViewModelFactory implements Factory {
    @NonNull
    public final AppComponent module;
    @NonNull
    public final Provider context;
    @NonNull
    public final Navigator2Provider mapper;
    @NonNull
    public final dagger.internal.Provider store;
    @NonNull
    public final dagger.internal.Provider actionProvider;
    @NonNull
    public final dagger.internal.Provider configProvider;

    public ListOfCardsViewModelFactory(
        @NonNull AppComponent module,
        @NonNull dagger.internal.Provider context,
        @NonNull Navigator2Provider mapper,
        @NonNull dagger.internal.Provider store,
        @NonNull dagger.internal.Provider actionProvider,
        @NonNull dagger.internal.Provider configProvider
    ) {
        this.module = module;
        this.context = context;
        this.mapper = mapper;
        this.store = store;
        this.actionProvider = actionProvider;
        this.configProvider = configProvider;
    }

    @Override
    @NonNull
    public Object get() {
        // Order is positional: AppScope, ComponentScope, Navigator2, BindingEndpoint, OwnerHolder
        // and PaymentFlags. The OwnerHolder must already hold a loaded cards result, or the view
        // model's constructor throws on its cast.
        return new ListOfCardsViewModel(
            (AppScope) module.get(),
            (ComponentScope) context.get(),
            (Navigator2) mapper.get(),
            (BindingEndpoint) store.get(),
            (OwnerHolder) actionProvider.get(),
            (PaymentFlags) configProvider.get()
        );
    }
}
