/*
 * Assembles the list screen's MVI model each time get is called. It resolves the arguments, the
 * dependencies bundle, analytics, the promotions store and the repository from its providers. It
 * then builds navigation, analytics, store-observing, activation and delivery-change middlewares
 * into a set. Finally it reads the cached delivery mode to pick a starting delivery type. The
 * model receives the arguments, that middleware set, a logger, dispatchers and the type; every
 * middleware object is new per call, while the store, repository and other provided objects are
 * only as shared as their providers make them.
 */
package com.lansatec.personalpromo.di.list;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.lansatec.personalpromo.PersonalPromoAnalytics;
import com.lansatec.personalpromo.PersonalPromoListArguments;
import com.lansatec.personalpromo.common.PersonalPromoErrorTextFormatter;
import com.lansatec.personalpromo.di.DaggerPersonalPromoComponent$PersonalPromoComponentImpl;
import com.lansatec.personalpromo.di.PersonalPromoDependencies;
import com.lansatec.personalpromo.list.middleware.ActivateMiddleware;
import com.lansatec.personalpromo.list.middleware.AnalyticsMiddleware;
import com.lansatec.personalpromo.list.middleware.ObservePersonalPromoMiddleware;
import com.lansatec.personalpromo.list.middleware.PersonalPromoNavigationMiddleware;
import com.lansatec.personalpromo.list.middleware.adapter.OnDeliveryChangedWithLifecycleMiddlewareAdapter;
import com.lansatec.personalpromo.list.middleware.adapter.OnDeliveryChangedWithLifecycleMiddlewareAdapter$$ExternalSyntheticLambda0;
import com.lansatec.personalpromo.list.middleware.adapter.OnDeliveryChangedWithLifecycleMiddlewareAdapter$$ExternalSyntheticLambda1;
import com.lansatec.personalpromo.list.mvi.PersonalPromoListModel;
import com.torletor.kmp.listing.middleware.delivery.OnDeliveryChangedAdapter$$ExternalSyntheticLambda0;
import com.torletor.kmp.receivemethod.data.DeliveryModeData;
import com.torletor.kmp.receivemethod.data.DeliveryType;
import com.torletor.platform.listing.android.mvi.middleware.OnDeliveryChangedWithLifecycleMiddleware;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.personalpromo.PersonalPromotionsRepository;
import com.torletor.platform.personalpromo.PersonalPromotionsStore;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PersonalPromoListInteractorModule_ProvideInteractorFactory implements Factory {

    public final Provider<PersonalPromoListArguments> argumentsProvider;
    public final Provider<PersonalPromoDependencies> dependenciesProvider;
    public final Provider<PersonalPromoAnalytics> analyticsProvider;
    public final Provider<PersonalPromotionsStore> storeProvider;
    public final Provider<PersonalPromotionsRepository> personalPromotionsRepositoryProvider;

    public PersonalPromoListInteractorModule_ProvideInteractorFactory(
        InstanceFactory argumentsProvider,
        InstanceFactory dependenciesProvider,
        Provider analyticsProvider,
        DaggerPersonalPromoComponent$PersonalPromoComponentImpl.GetPersonalPromotionsStoreProvider storeProvider,
        DaggerPersonalPromoComponent$PersonalPromoComponentImpl.GetPersonalPromotionsRepositoryProvider personalPromotionsRepositoryProvider
    ) {
        this.argumentsProvider = argumentsProvider;
        this.dependenciesProvider = dependenciesProvider;
        this.analyticsProvider = analyticsProvider;
        this.storeProvider = storeProvider;
        this.personalPromotionsRepositoryProvider = personalPromotionsRepositoryProvider;
    }

    @Override
    public final Object get() {
        PersonalPromoListArguments arguments = argumentsProvider.get();
        PersonalPromoDependencies dependencies = dependenciesProvider.get();
        PersonalPromoAnalytics analytics = analyticsProvider.get();
        PersonalPromotionsStore store = storeProvider.get();
        PersonalPromotionsRepository personalPromotionsRepository = personalPromotionsRepositoryProvider.get();
        // Navigation needs nothing but the router from the dependencies bundle.
        PersonalPromoNavigationMiddleware navigationMiddleware =
            new PersonalPromoNavigationMiddleware(dependencies.getRouter());
        // The analytics middleware gets its own error text formatter built from the context; the
        // activation middleware gets a separate formatter instance created further down.
        AnalyticsMiddleware analyticsMiddleware = new AnalyticsMiddleware(
            analytics,
            new PersonalPromoErrorTextFormatter(dependencies.getContext())
        );
        // The observing middleware reads from the shared promotions store, filtered by the screen
        // arguments.
        ObservePersonalPromoMiddleware observeMiddleware = new ObservePersonalPromoMiddleware(store, arguments);
        GlobalSnackbarNotificator globalSnackbarNotificator = dependencies.getGlobalSnackbarNotificator();
        PersonalPromoErrorTextFormatter formatter = new PersonalPromoErrorTextFormatter(dependencies.getContext());
        // The middleware array is copied into a Set with Kotlin's toSet, and the model receives
        // that set as its middleware collection.
        Set middlewares = ArraysKt.toSet(new Function2[]{
            navigationMiddleware,
            analyticsMiddleware,
            observeMiddleware,
            new ActivateMiddleware<>(
                personalPromotionsRepository,
                formatter,
                globalSnackbarNotificator,
                new ListActivateEffectFilter(),
                new ListPromoIdSelector(),
                new ListActivationSuccessMapper(),
                new ListActivationFailedMapper()
            ),
            new OnDeliveryChangedWithLifecycleMiddleware<>(
                dependencies.getAddressesService(),
                new OnDeliveryChangedWithLifecycleMiddlewareAdapter(
                    (Function1) new OnDeliveryChangedWithLifecycleMiddlewareAdapter$$ExternalSyntheticLambda0(),
                    (Function1) new OnDeliveryChangedWithLifecycleMiddlewareAdapter$$ExternalSyntheticLambda1(),
                    new OnDeliveryChangedAdapter$$ExternalSyntheticLambda0()
                )
            )
        });
        AppDispatchers dispatchers = dependencies.getDispatchers();
        LentaLogger lentaLogger = dependencies.getLentaLogger();
        // The cached delivery mode is read once, at construction time; this factory does not
        // refresh it later.
        DeliveryModeData cachedDeliveryModeData = dependencies.getAddressesService().getCachedDeliveryModeData();
        DeliveryType type;
        // Falls back to delivery when no delivery mode is cached
        if (cachedDeliveryModeData == null || (type = cachedDeliveryModeData.getType()) == null) {
            // For example, no cached mode, or a cached mode whose type is null, both end with type
            // set to delivery; a cached mode with a non-null type passes that type through
            // unchanged.
            type = DeliveryType.delivery;
        }
        // The arguments are passed positionally in the constructor's order: arguments,
        // middlewares, logger, dispatchers, delivery type.
        return new PersonalPromoListModel(arguments, middlewares, lentaLogger, dispatchers, type);
    }

}
