/*
 * Builds the promocode repository for in-app update from three inputs: the users-promocodes API
 * from its own factory, the app dispatchers and a logger. Every get() resolves all three providers
 * and constructs a new repository, with no caching in this class.
 */
package com.torletor.platform.inappupdate.di.repository;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.inappupdate.repository.UpdateApplicationPromocodeRepositoryImpl;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import org.openapitools.client.apis.UsersPromocodesApi;

public final class InAppUpdateRepositoryModule_ProvideUpdateApplicationPromocodeRepository$diFactory implements Factory {
    public final InAppUpdateRepositoryModule_ProvideUsersPromocodesApi$diFactory apiProvider;
    public final Provider<AppDispatchers> dispatchersProvider;
    public final Provider<LentaLogger> loggerProvider;

    public InAppUpdateRepositoryModule_ProvideUpdateApplicationPromocodeRepository$diFactory(
            InAppUpdateRepositoryModule module,
            InAppUpdateRepositoryModule_ProvideUsersPromocodesApi$diFactory apiProvider,
            Provider dispatchersProvider,
            DelegateFactory loggerProvider) {
        this.apiProvider = apiProvider;
        this.dispatchersProvider = dispatchersProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public final Object get() {
        // The API factory's get() returns Object, so this cast relies on it always returning the
        // service it creates.
        UsersPromocodesApi api = (UsersPromocodesApi) apiProvider.get();
        AppDispatchers dispatchers = dispatchersProvider.get();
        LentaLogger logger = loggerProvider.get();
        return new UpdateApplicationPromocodeRepositoryImpl(api, dispatchers, logger);
    }
}
