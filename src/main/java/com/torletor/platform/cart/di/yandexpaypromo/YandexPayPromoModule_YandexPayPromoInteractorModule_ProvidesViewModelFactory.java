/*
 * Builds a new promo view model on every get() call. It reads the cart dependencies from the held
 * provider and hands only their router to the view model constructor.
 */
package com.torletor.platform.cart.di.yandexpaypromo;

import com.torletor.platform.cart.di.CartDependencies;
import com.torletor.platform.cart.yandexpaypromo.YandexPayPromoViewModel;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class YandexPayPromoModule_YandexPayPromoInteractorModule_ProvidesViewModelFactory implements Factory {
    public final Provider<CartDependencies> dependenciesProvider;

    public YandexPayPromoModule_YandexPayPromoInteractorModule_ProvidesViewModelFactory(YandexPayPromoModule.YandexPayPromoInteractorModule yandexPayPromoInteractorModule, InstanceFactory provider) {
        this.dependenciesProvider = provider;
    }

    @Override
    public final Object get() {
        // Dependencies are fetched on each call rather than at construction, so each view model
        // gets whatever the provider returns at that moment.
        CartDependencies dependencies = this.dependenciesProvider.get();
        return new YandexPayPromoViewModel(dependencies.getRouter());
    }
}
