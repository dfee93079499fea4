/*
 * Assembles the children feature dependency bundle from eight providers: context, dispatchers,
 * logger, router, children factory, repository, cached repository and snackbar notificator. Each
 * get pulls all eight values, null-checks them, and wraps them in a new implementation object.
 * Nothing is cached here, so any reuse has to come from whatever wraps this factory.
 */
package com.torletor.platform.children.di;

import android.content.Context;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.kmp.children.ChildrenFactory;
import com.torletor.kmp.children.repository.ChildrenRepository;
import com.torletor.platform.children.repository.CachedChildrenRepository;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.notify.GlobalSnackbarNotificator;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChildrenModule_ProvideChildrenDependenciesFactory implements Factory {

    public final Provider<Context> contextProvider;
    public final Provider<AppDispatchers> dispatchersProvider;
    public final Provider<LentaLogger> loggerProvider;
    public final Provider<Router> routerProvider;
    public final Provider<ChildrenFactory> childrenFactoryProvider;
    public final Provider<ChildrenRepository> childrenRepositoryProvider;
    public final Provider<CachedChildrenRepository> cachedChildrenRepositoryProvider;
    public final Provider<GlobalSnackbarNotificator> globalSnackbarNotificatorProvider;

    /**
     * The logger and router arrive as delegate factories, which can be wired after this factory is
     * built. Here they are stored and read like the other providers.
     */
    public ChildrenModule_ProvideChildrenDependenciesFactory(DelegateFactory loggerProvider, DelegateFactory routerProvider, Provider contextProvider, Provider dispatchersProvider, Provider childrenFactoryProvider, Provider childrenRepositoryProvider, Provider cachedChildrenRepositoryProvider, Provider globalSnackbarNotificatorProvider) {
        this.contextProvider = contextProvider;
        this.dispatchersProvider = dispatchersProvider;
        this.loggerProvider = loggerProvider;
        this.routerProvider = routerProvider;
        this.childrenFactoryProvider = childrenFactoryProvider;
        this.childrenRepositoryProvider = childrenRepositoryProvider;
        this.cachedChildrenRepositoryProvider = cachedChildrenRepositoryProvider;
        this.globalSnackbarNotificatorProvider = globalSnackbarNotificatorProvider;
    }

    @Override
    public final Object get() {
        // Every provider is queried before any check runs, so each get reaches all eight providers
        // even if an earlier value is null.
        Context context = this.contextProvider.get();
        AppDispatchers dispatchers = this.dispatchersProvider.get();
        LentaLogger logger = this.loggerProvider.get();
        Router router = this.routerProvider.get();
        ChildrenFactory childrenFactory = this.childrenFactoryProvider.get();
        ChildrenRepository childrenRepository = this.childrenRepositoryProvider.get();
        CachedChildrenRepository cachedChildrenRepository = this.cachedChildrenRepositoryProvider.get();
        GlobalSnackbarNotificator notificator = this.globalSnackbarNotificatorProvider.get();
        // getClass on a null value throws a NullPointerException, so a missing dependency fails
        // here rather than later inside the bundle.
        context.getClass();
        dispatchers.getClass();
        logger.getClass();
        router.getClass();
        childrenFactory.getClass();
        childrenRepository.getClass();
        cachedChildrenRepository.getClass();
        notificator.getClass();
        // A new bundle is created on every call, so two gets return distinct objects built from
        // whatever the providers return at that time.
        return new ChildrenDependenciesImpl(context, dispatchers, logger, router, childrenFactory, childrenRepository, cachedChildrenRepository, notificator);
    }

}
