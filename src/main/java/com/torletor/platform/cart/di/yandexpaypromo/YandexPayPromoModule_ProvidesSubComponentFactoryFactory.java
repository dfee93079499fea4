/*
 * Supplies the promo subcomponent factory by forwarding each get() call to the provider captured
 * at construction. The module argument is accepted but not stored.
 */
package com.torletor.platform.cart.di.yandexpaypromo;

import com.torletor.platform.cart.di.DaggerCartComponent$CartComponentImpl$21;

import dagger.internal.Factory;

public final class YandexPayPromoModule_ProvidesSubComponentFactoryFactory implements Factory {
    public final DaggerCartComponent$CartComponentImpl$21 factoryProvider;

    public YandexPayPromoModule_ProvidesSubComponentFactoryFactory(YandexPayPromoModule yandexPayPromoModule, DaggerCartComponent$CartComponentImpl$21 provider) {
        this.factoryProvider = provider;
    }

    @Override
    public final Object get() {
        // The cast narrows the provider's result to the subcomponent Factory type, so any other
        // object here fails with ClassCastException.
        return (YandexPayPromoModule.YandexPayPromoSubComponent.Factory) this.factoryProvider.get();
    }
}
