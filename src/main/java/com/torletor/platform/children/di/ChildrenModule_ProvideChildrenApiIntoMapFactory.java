/*
 * Exposes the same children API as the wrapped API factory for a map binding; each get delegates
 * to that factory and only casts the result.
 */
package com.torletor.platform.children.di;

import com.torletor.platform.children.ChildrenApi;

import dagger.internal.Factory;

public final class ChildrenModule_ProvideChildrenApiIntoMapFactory implements Factory {

    public final ChildrenModule_ProvideChildrenApiFactory apiProvider;

    public ChildrenModule_ProvideChildrenApiIntoMapFactory(ChildrenModule_ProvideChildrenApiFactory apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public final Object get() {
        return (ChildrenApi) this.apiProvider.get();
    }

}
