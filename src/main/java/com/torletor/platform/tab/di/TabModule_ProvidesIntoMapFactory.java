/*
 * Supplies the tab API for map registration by forwarding each get call to the TabApi factory and
 * casting the result.
 */
package com.torletor.platform.tab.di;

import com.torletor.platform.tab.TabApi;

import dagger.internal.Factory;

public final class TabModule_ProvidesIntoMapFactory implements Factory {
    public final TabModule_ProvidesTabApiFactory apiProvider;

    public TabModule_ProvidesIntoMapFactory(TabModule tabModule, TabModule_ProvidesTabApiFactory apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public final Object get() {
        return (TabApi) apiProvider.get();
    }

}
