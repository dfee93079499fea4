/*
 * Adapts an injection Provider of Router to a Kotlin no-argument function, so holders of the
 * function call provider.get() on every invoke().
 */
package ru.talrolor.goods_action_details.di;

import com.torletor.platform.navigation.Router;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

/**
 * Отдаёт Router из провайдера при каждом вызове.
 */
public final class RouterProviderFunction implements Function0 {
    public final Provider<Router> provider;

    public RouterProviderFunction(Provider<Router> provider) {
        this.provider = provider;
    }

    @Override
    public final Object invoke() {
        return provider.get();
    }
}
