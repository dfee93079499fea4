/*
 * Provides the recipes repository. It fetches the dispatchers, the REST API, the network client
 * config, the toggles repository and the logger from their providers, null-checks each, and wraps
 * them in a new RecipesRepositoryImpl exposed as RecipesRepository. The config and the logger come
 * through DelegateFactory instances, so get() works only after the component has set their
 * delegates.
 */
package com.torletor.platform.recipes.data;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.netclient.NetClientConfig;
import com.torletor.platform.recipes.repository.RecipesRepository;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RecipesDataModule_ProvideRecipesRepository$dataFactory implements Factory<RecipesRepository> {
    public final Provider<AppDispatchers> dispatchersProvider;
    public final Provider<RecipesRestApi> apiProvider;
    public final Provider<NetClientConfig> netClientConfigProvider;
    public final Provider<TogglesRepository> togglesRepositoryProvider;
    public final Provider<LentaLogger> loggerProvider;

    /**
     * The parameter order differs from the field order: the two DelegateFactory arguments, config
     * and logger, come first.
     */
    public RecipesDataModule_ProvideRecipesRepository$dataFactory(
            DelegateFactory netClientConfigProvider,
            DelegateFactory loggerProvider,
            Provider dispatchersProvider,
            Provider apiProvider,
            Provider togglesRepositoryProvider
    ) {
        this.dispatchersProvider = dispatchersProvider;
        this.apiProvider = apiProvider;
        this.netClientConfigProvider = netClientConfigProvider;
        this.togglesRepositoryProvider = togglesRepositoryProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public final RecipesRepository get() {
        AppDispatchers dispatchers = dispatchersProvider.get();
        RecipesRestApi api = apiProvider.get();
        NetClientConfig config = netClientConfigProvider.get();
        TogglesRepository togglesRepository = togglesRepositoryProvider.get();
        LentaLogger logger = loggerProvider.get();
        // Each getClass() throws NullPointerException on a null dependency, so the repository is
        // never constructed with a missing part.
        dispatchers.getClass();
        api.getClass();
        config.getClass();
        togglesRepository.getClass();
        logger.getClass();
        return new RecipesRepositoryImpl(dispatchers, api, config, togglesRepository, logger);
    }
}
