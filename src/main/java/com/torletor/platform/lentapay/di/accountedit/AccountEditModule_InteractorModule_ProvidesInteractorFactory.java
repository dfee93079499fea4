/*
 * Assembles a fresh account-edit model on every get() call. The call pulls the shared dependencies
 * object, the screen arguments and the payment repository from three providers, and builds delete,
 * update, navigation and analytics middlewares from them. It then hands the middleware set,
 * dispatchers, logger and arguments to AccountEditModel. Nothing is cached between calls, so each
 * model gets its own middleware instances.
 */
package com.torletor.platform.lentapay.di.accountedit;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.lentapay.AccountsListRepository;
import com.torletor.platform.lentapay.LentaPayRepository;
import com.torletor.platform.lentapay.accountedit.AccountEditArguments;
import com.torletor.platform.lentapay.accountedit.mvi.AccountEditModel;
import com.torletor.platform.lentapay.accountedit.mvi.midleware.AnalyticsMiddleware;
import com.torletor.platform.lentapay.accountedit.mvi.midleware.DeleteAccountMiddleware;
import com.torletor.platform.lentapay.accountedit.mvi.midleware.NavigationMiddleware;
import com.torletor.platform.lentapay.accountedit.mvi.midleware.UpdateAccountMiddleware;
import com.torletor.platform.lentapay.analytics.LentaPayAnalytics;
import com.torletor.platform.lentapay.android.LentaPayErrorTextFormatter;
import com.torletor.platform.lentapay.di.DaggerLentaPayComponent$LentaPayComponentImpl;
import com.torletor.platform.lentapay.di.LentaPayDependencies;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.notify.GlobalSnackbarNotificator;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;

public final class AccountEditModule_InteractorModule_ProvidesInteractorFactory implements Factory {
    public final Provider<LentaPayDependencies> dependenciesProvider;

    /**
     * Held as a raw InstanceFactory rather than a typed provider, so get() returns Object and must
     * be cast to AccountEditArguments; a value of any other type fails with ClassCastException
     * only when get() runs.
     */
    public final InstanceFactory argumentsProvider;

    public final Provider<LentaPayRepository> lentaPayNetworkRepositoryProvider;

    /**
     * Only stores the three providers and checks none of them, so a null provider surfaces as an
     * exception on the first get(), not here.
     */
    public AccountEditModule_InteractorModule_ProvidesInteractorFactory(
            InstanceFactory dependenciesProvider, InstanceFactory argumentsProvider,
            DaggerLentaPayComponent$LentaPayComponentImpl.GetLentaPayRepositoryProvider lentaPayNetworkRepositoryProvider) {
        this.dependenciesProvider = dependenciesProvider;
        this.argumentsProvider = argumentsProvider;
        this.lentaPayNetworkRepositoryProvider = lentaPayNetworkRepositoryProvider;
    }

    @Override
    public Object get() {
        LentaPayDependencies dependencies = dependenciesProvider.get();
        AccountEditArguments arguments = (AccountEditArguments) argumentsProvider.get();
        LentaPayRepository repository = lentaPayNetworkRepositoryProvider.get();
        // The accounts-list repository is fetched once per middleware; whether delete and update
        // share one instance depends on what the dependencies object returns.
        AccountsListRepository deleteAccountsListRepository = dependencies.getAccountsListRepository();
        DeleteAccountMiddleware deleteAccountMiddleware = new DeleteAccountMiddleware(repository,
                deleteAccountsListRepository);
        AccountsListRepository updateAccountsListRepository = dependencies.getAccountsListRepository();
        UpdateAccountMiddleware updateAccountMiddleware = new UpdateAccountMiddleware(repository,
                updateAccountsListRepository);
        GlobalSnackbarNotificator globalSnackbarNotificator = dependencies.getGlobalSnackbarNotificator();
        Router router = dependencies.getRouter();
        LentaPayErrorTextFormatter navigationErrorTextFormatter = dependencies.getErrorTextFormatter();
        NavigationMiddleware navigationMiddleware = new NavigationMiddleware(globalSnackbarNotificator, router,
                navigationErrorTextFormatter);
        LentaPayAnalytics analytics = dependencies.getAnalytics();
        LentaPayErrorTextFormatter analyticsErrorTextFormatter = dependencies.getErrorTextFormatter();
        // Kotlin's toSet on an array of more than one element yields a LinkedHashSet, so the model
        // receives the four middlewares in this insertion order: delete, update, navigation,
        // analytics.
        Set middlewares = ArraysKt.toSet(new Function2[]{deleteAccountMiddleware, updateAccountMiddleware,
                navigationMiddleware, new AnalyticsMiddleware(analytics, analyticsErrorTextFormatter)});
        AppDispatchers dispatchers = dependencies.getDispatchers();
        LentaLogger logger = dependencies.getLogger();
        // The arguments read at the start of get() go in last, alongside dispatchers and logger
        // from the same dependencies object.
        return new AccountEditModel(middlewares, dispatchers, logger, arguments);
    }
}
