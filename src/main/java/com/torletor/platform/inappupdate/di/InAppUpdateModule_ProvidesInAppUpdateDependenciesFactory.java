/*
 * Assembles a new InAppUpdateDependenciesImpl from ten injected providers on each get call,
 * calling get on each provider once and in field order. This factory caches nothing, so whether
 * parts are shared depends on the scoping of each provider passed in.
 */
package com.torletor.platform.inappupdate.di;

import android.content.ClipboardManager;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.kmp.inappupdate.InAppUpdateFactory;
import com.torletor.platform.entity.StoreType;
import com.torletor.platform.entity.app.AppVersion;
import com.torletor.platform.inappupdate.soft.UpdaterLenta;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InAppUpdateModule_ProvidesInAppUpdateDependenciesFactory implements Factory {
    public final Provider<InAppUpdateFactory> inAppUpdateFactoryProvider;
    public final Provider<LentaLogger> loggerProvider;
    public final Provider<AppDispatchers> dispatchersProvider;
    public final Provider<UpdaterLenta> updaterLentaProvider;
    public final Provider<StoreType> storeTypeProvider;
    public final Provider<AppVersion> appVersionProvider;
    public final Provider<TogglesRepository> togglesRepositoryProvider;
    public final Provider<Router> routerProvider;
    public final Provider<ClipboardManager> clipboardManagerProvider;
    public final Provider<GlobalSnackbarNotificator> globalSnackbarNotificatorProvider;

    /**
     * The parameters map one to one, in order, onto the fields, and most are raw Provider types,
     * so swapping two would still compile. The logger and router arrive as DelegateFactory, whose
     * get throws if its delegate has not yet been set.
     */
    public InAppUpdateModule_ProvidesInAppUpdateDependenciesFactory(Provider provider, DelegateFactory provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, DelegateFactory provider8, Provider provider9, Provider provider10) {
        this.inAppUpdateFactoryProvider = provider;
        this.loggerProvider = provider2;
        this.dispatchersProvider = provider3;
        this.updaterLentaProvider = provider4;
        this.storeTypeProvider = provider5;
        this.appVersionProvider = provider6;
        this.togglesRepositoryProvider = provider7;
        this.routerProvider = provider8;
        this.clipboardManagerProvider = provider9;
        this.globalSnackbarNotificatorProvider = provider10;
    }

    @Override
    public final Object get() {
        // The argument order must match the InAppUpdateDependenciesImpl constructor; this line
        // fetches the logger and router, so their delegates must be set first.
        return new InAppUpdateDependenciesImpl(this.inAppUpdateFactoryProvider.get(), this.loggerProvider.get(), this.dispatchersProvider.get(), this.updaterLentaProvider.get(), this.storeTypeProvider.get(), this.appVersionProvider.get(), this.togglesRepositoryProvider.get(), this.routerProvider.get(), this.clipboardManagerProvider.get(), this.globalSnackbarNotificatorProvider.get());
    }
}
