/*
 * Re-exposes the HdeApi from HdeModule_ProvidesHdeApiFactory unchanged, rejecting null with
 * getClass on each get call. Each call runs that factory again, including its container init.
 */
package com.torletor.platform.hde.di;

import com.torletor.platform.hde.HdeApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HdeModule_ProvidesIntoMapFactory implements Factory {
    public final Provider<HdeApi> apiProvider;

    public HdeModule_ProvidesIntoMapFactory(HdeModule module, HdeModule_ProvidesHdeApiFactory apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public final Object get() {
        HdeApi hdeApi = this.apiProvider.get();
        hdeApi.getClass();
        return hdeApi;
    }
}
