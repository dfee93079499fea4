/*
 * Builds the children feature session from the dependency bundle held in an instance provider.
 */
package com.torletor.platform.children.di;

import com.google.gson.internal.Primitives;
import com.torletor.platform.children.ChildrenFeatureSession;
import com.torletor.platform.children.data.CachedChildrenRepositoryBridge;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

public final class ChildrenFeatureModule_ProvideChildrenFeatureSessionFactory implements Factory {

    public final InstanceFactory dependenciesProvider;

    public ChildrenFeatureModule_ProvideChildrenFeatureSessionFactory(Primitives module, InstanceFactory dependenciesProvider) {
        this.dependenciesProvider = dependenciesProvider;
    }

    @Override
    public final Object get() {
        ChildrenDependencies dependencies = (ChildrenDependencies) this.dependenciesProvider.get();
        dependencies.getClass();
        // The session gets a lambda rather than a built object, so the children factory runs only
        // when the session invokes it. Each run passes the repository and a new bridge wrapping
        // the cached repository.
        return new ChildrenFeatureSession(() -> dependencies.getChildrenFactory().create(
                dependencies.getChildrenRepository(), new CachedChildrenRepositoryBridge(dependencies.getCachedChildrenRepository())));
    }

}
