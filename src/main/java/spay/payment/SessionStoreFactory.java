/*
 * Dagger factory that builds a SessionStore2 from the database's state container, an AppScope and
 * a ComponentScope taken from its providers, plus new SettingsCoordinator and ErrorMapper objects.
 * Each call creates two separate instances of each helper class.
 */
package spay.payment;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SessionStoreFactory implements Factory {
    public final AppDatabase database;
    public final Provider settingsProvider;
    public final ViewModelFactory2 dispatcherSource;

    public SessionStoreFactory(AppDatabase appDatabase, HeFactory heFactory, Provider2 provider2, Provider provider, ViewModelFactory2 viewModelFactory2) {
        this.database = appDatabase;
        this.settingsProvider = provider;
        this.dispatcherSource = viewModelFactory2;
    }

    @Override
    public final Object get() {
        BaseStateContainer storage = (BaseStateContainer) this.database.get();
        SettingsCoordinator mapper = new SettingsCoordinator();
        ErrorMapper errorMapper = new ErrorMapper();
        ComponentScope mainDispatcher = (ComponentScope) this.settingsProvider.get();
        SettingsCoordinator logger = new SettingsCoordinator();
        ErrorMapper categoryMapper = new ErrorMapper();
        AppScope ioDispatcher = (AppScope) this.dispatcherSource.get();
        // A null ComponentScope fails here, after both providers have already run.
        mainDispatcher.getClass();
        // The arguments follow SessionStore2's constructor order: storage, mapper, AppScope,
        // ErrorMapper, ComponentScope, then the second coordinator and the second mapper.
        return new SessionStore2(storage, mapper, ioDispatcher, errorMapper, mainDispatcher, logger, categoryMapper);
    }
}
