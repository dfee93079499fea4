/*
 * Creates a new approvement interactor on each get() call. It reads router, error formatter,
 * snackbar notificator, analytics and the dialog-closed repository from the dependencies object to
 * build a navigation middleware. It then combines the payment repository, the approvement
 * repository, analytics and the formatter into a confirm middleware. Both middlewares go into a
 * set handed to the interactor with dispatchers and logger.
 */
package com.torletor.platform.lentapay.di.approvement;

import com.torletor.platform.lentapay.ApprovementDialogWasClosedRepository;
import com.torletor.platform.lentapay.LentaPayRepository;
import com.torletor.platform.lentapay.PayApprovementRepository;
import com.torletor.platform.lentapay.analytics.LentaPayAnalytics;
import com.torletor.platform.lentapay.android.LentaPayErrorTextFormatter;
import com.torletor.platform.lentapay.approvement.mvi.LentaPayApprovementInteractor;
import com.torletor.platform.lentapay.approvement.mvi.midleware.ConfirmApprovementMiddleware;
import com.torletor.platform.lentapay.approvement.mvi.midleware.NavigationMiddleware;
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

public final class LentaPayApprovementModule_InteractorModule_ProvidesInteractorFactory implements Factory {
    public final Provider<LentaPayDependencies> dependenciesProvider;

    public final Provider<LentaPayRepository> lentaPayNetworkRepositoryProvider;

    /**
     * The constructor takes the concrete provider classes but stores them under the general
     * Provider type, and performs no null checks.
     */
    public LentaPayApprovementModule_InteractorModule_ProvidesInteractorFactory(
            InstanceFactory dependenciesProvider,
            DaggerLentaPayComponent$LentaPayComponentImpl.GetLentaPayRepositoryProvider lentaPayNetworkRepositoryProvider) {
        this.dependenciesProvider = dependenciesProvider;
        this.lentaPayNetworkRepositoryProvider = lentaPayNetworkRepositoryProvider;
    }

    @Override
    public Object get() {
        LentaPayDependencies dependencies = dependenciesProvider.get();
        LentaPayRepository repository = lentaPayNetworkRepositoryProvider.get();
        Router router = dependencies.getRouter();
        LentaPayErrorTextFormatter navigationErrorTextFormatter = dependencies.getErrorTextFormatter();
        GlobalSnackbarNotificator globalSnackbarNotificator = dependencies.getGlobalSnackbarNotificator();
        // Analytics and the error formatter are requested twice, once per middleware, so whether
        // the two middlewares share instances depends on the dependencies object.
        LentaPayAnalytics navigationAnalytics = dependencies.getAnalytics();
        ApprovementDialogWasClosedRepository approvementDialogWasClosedRepository =
                dependencies.getApprovementDialogWasClosedRepository();
        NavigationMiddleware navigationMiddleware = new NavigationMiddleware(router, navigationErrorTextFormatter,
                globalSnackbarNotificator, navigationAnalytics, approvementDialogWasClosedRepository);
        PayApprovementRepository payApprovementRepository = dependencies.getPayApprovementRepository();
        LentaPayAnalytics confirmAnalytics = dependencies.getAnalytics();
        LentaPayErrorTextFormatter confirmErrorTextFormatter = dependencies.getErrorTextFormatter();
        // The set holds navigation then confirm, an order Kotlin's toSet keeps for arrays of two
        // or more elements.
        Set middlewares = ArraysKt.toSet(new Function2[]{navigationMiddleware,
                new ConfirmApprovementMiddleware(repository, payApprovementRepository, confirmAnalytics,
                        confirmErrorTextFormatter)});
        // Dispatchers and logger come straight from the dependencies object; unlike the
        // account-edit model, no screen arguments are passed.
        return new LentaPayApprovementInteractor(middlewares, dependencies.getDispatchers(), dependencies.getLogger());
    }
}
