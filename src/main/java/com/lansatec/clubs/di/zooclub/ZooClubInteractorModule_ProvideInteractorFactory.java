/*
 * Builds a ZooClubModel on every get call. It wires fifteen middlewares from the shared
 * ClubsDependencies and a single error text formatter, and the join, leave and snackbar
 * middlewares share that formatter. It then works out the starting delivery type from the cached
 * delivery mode, falling back to delivery. It also reads two toggle values into a
 * ZooClubExperiments object. Finally it passes the middleware set, dispatchers, delivery type,
 * experiments and logger to the model.
 */
package com.lansatec.clubs.di.zooclub;

import com.lansatec.addpet.repository.AddingPetRepository;
import com.lansatec.android.ClubsErrorTextFormatter;
import com.lansatec.cardnumberone.api.datasources.LoyaltyProfileRepository;
import com.lansatec.clubs.di.ClubsDependencies;
import com.lansatec.clubs.repository.CachedClubsRepository;
import com.lansatec.clubs.repository.ClubsNetworkRepository;
import com.lansatec.clubs.zooclub.mvi.ZooClubEffect;
import com.lansatec.clubs.zooclub.mvi.ZooClubExperiments;
import com.lansatec.clubs.zooclub.mvi.ZooClubModel;
import com.lansatec.clubs.zooclub.mvi.analytics.ZooClubAnalytics;
import com.lansatec.clubs.zooclub.mvi.middleware.ActionBarNavigationMiddleware;
import com.lansatec.clubs.zooclub.mvi.middleware.AnalyticsMiddleware;
import com.lansatec.clubs.zooclub.mvi.middleware.AuthStateMiddleware;
import com.lansatec.clubs.zooclub.mvi.middleware.InitialDataLoadMiddleware;
import com.lansatec.clubs.zooclub.mvi.middleware.LeaveClubMiddleware;
import com.lansatec.clubs.zooclub.mvi.middleware.NavigationMiddleware;
import com.lansatec.clubs.zooclub.mvi.middleware.ObserveAddingPetMiddleware;
import com.lansatec.clubs.zooclub.mvi.middleware.ZooclubSnackbarMiddleware;
import com.lansatec.clubs.zooclub.mvi.middleware.adapter.OnDeliveryChangedWithLifecycleMiddlewareAdapter;
import com.lansatec.clubs.zooclub.mvi.middleware.adapter.SelectedPickupStoreMiddlewareAdapter;
import com.lansatec.clubs.zooclub.mvi.middleware.joining.EntryRoutingMiddleware;
import com.lansatec.clubs.zooclub.mvi.middleware.joining.GetLoyaltyProfileMiddleware;
import com.lansatec.clubs.zooclub.mvi.middleware.joining.JoinClubMiddleware;
import com.lansatec.clubs.zooclub.mvi.middleware.joining.ObserveLoyaltyRegistrationMiddleware;
import com.lansatec.clubs.zooclub.mvi.middleware.joining.PetInfoSubmissionMiddleware;
import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.kmp.listing.middleware.delivery.OnDeliveryChangedAdapter$$ExternalSyntheticLambda0;
import com.torletor.kmp.loyalty.programstatus.CachedLoyaltyProgramStatusRepository;
import com.torletor.kmp.receivemethod.data.DeliveryModeData;
import com.torletor.kmp.receivemethod.data.DeliveryType;
import com.torletor.platform.entity.toggles.ActionCountdownValue;
import com.torletor.platform.listing.android.mvi.middleware.OnDeliveryChangedWithLifecycleMiddleware;
import com.torletor.platform.listing.android.mvi.middleware.SelectedPickupStoreMiddleware;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.profile.repository.CompletionLoyaltyRegistrationRepository;
import com.torletor.platform.services.api.addresses.AddressesService;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.List;
import java.util.Set;

import kotlinx.coroutines.flow.FlowKt;

import kotlin.collections.ArraysKt;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function2;

/**
 * A {@link Factory} that creates {@link ZooClubModel}.
 */
public final class ZooClubInteractorModule_ProvideInteractorFactory implements Factory {
    /**
     * The dependency bundle is the source of every repository, router, analytics and toggle value
     * used below; it is read fresh on each get call.
     */
    public final Provider<ClubsDependencies> dependenciesProvider;
    /**
     * The formatter from this provider is fetched once per call and handed to three middlewares.
     */
    public final Provider<ClubsErrorTextFormatter> errorTextFormatterProvider;

    public ZooClubInteractorModule_ProvideInteractorFactory(InstanceFactory dependenciesProvider,
                                                            Provider errorTextFormatterProvider) {
        this.dependenciesProvider = dependenciesProvider;
        this.errorTextFormatterProvider = errorTextFormatterProvider;
    }

    @Override
    public Object get() {
        ClubsDependencies dependencies = dependenciesProvider.get();
        ClubsErrorTextFormatter formatter = errorTextFormatterProvider.get();

        // Analytics, router and repositories are fetched from dependencies again for each
        // middleware rather than reused. Whether those repeated getter calls return the same
        // instances depends on ClubsDependencies.
        ZooClubAnalytics analytics = dependencies.getZooClubAnalytics();
        AnalyticsMiddleware analyticsMiddleware = new AnalyticsMiddleware(analytics);
        Router router = dependencies.getRouter();
        NavigationMiddleware navigationMiddleware = new NavigationMiddleware(router);
        // The router is obtained a second time here for the action bar middleware instead of
        // reusing the one above.
        Router actionBarRouter = dependencies.getRouter();
        ActionBarNavigationMiddleware actionBarNavigationMiddleware = new ActionBarNavigationMiddleware(actionBarRouter);
        AuthStateMiddleware authStateMiddleware = new AuthStateMiddleware(dependencies.getAuthStatusDataSource());

        // The initial load middleware takes the network repository, the cached repository and
        // analytics, in that positional order.
        ClubsNetworkRepository initialLoadNetworkRepository = dependencies.getClubsNetworkRepository();
        CachedClubsRepository initialLoadCachedRepository = dependencies.getCachedClubsRepository();
        ZooClubAnalytics initialLoadAnalytics = dependencies.getZooClubAnalytics();
        InitialDataLoadMiddleware initialDataLoadMiddleware = new InitialDataLoadMiddleware(
                initialLoadNetworkRepository, initialLoadCachedRepository, initialLoadAnalytics);

        CachedLoyaltyProgramStatusRepository cachedLoyaltyProgramStatusRepository =
                dependencies.getCachedLoyaltyProgramStatusRepository();
        // This middleware receives only the cached loyalty program status repository.
        EntryRoutingMiddleware entryRoutingMiddleware = new EntryRoutingMiddleware(cachedLoyaltyProgramStatusRepository);
        LoyaltyProfileRepository loyaltyProfileRepository = dependencies.getLoyaltyProfileRepository();
        GetLoyaltyProfileMiddleware getLoyaltyProfileMiddleware = new GetLoyaltyProfileMiddleware(loyaltyProfileRepository);

        ClubsNetworkRepository joinNetworkRepository = dependencies.getClubsNetworkRepository();
        CachedClubsRepository joinCachedRepository = dependencies.getCachedClubsRepository();
        ZooClubAnalytics joinAnalytics = dependencies.getZooClubAnalytics();
        // The join middleware takes the same three collaborator types as the initial load
        // middleware, plus the shared formatter as its fourth argument.
        JoinClubMiddleware joinClubMiddleware = new JoinClubMiddleware(joinNetworkRepository, joinCachedRepository,
                joinAnalytics, formatter);

        CompletionLoyaltyRegistrationRepository completionLoyaltyRegistrationRepository =
                dependencies.getCompletionLoyaltyRegistrationRepository();
        ObserveLoyaltyRegistrationMiddleware observeLoyaltyRegistrationMiddleware =
                new ObserveLoyaltyRegistrationMiddleware(completionLoyaltyRegistrationRepository);
        ClubsNetworkRepository petInfoNetworkRepository = dependencies.getClubsNetworkRepository();
        // Pet info submission depends only on the clubs network repository.
        PetInfoSubmissionMiddleware petInfoSubmissionMiddleware = new PetInfoSubmissionMiddleware(petInfoNetworkRepository);

        ClubsNetworkRepository leaveNetworkRepository = dependencies.getClubsNetworkRepository();
        CachedClubsRepository leaveCachedRepository = dependencies.getCachedClubsRepository();
        ZooClubAnalytics leaveAnalytics = dependencies.getZooClubAnalytics();
        // The leave middleware mirrors the join middleware's arguments: network repository, cached
        // repository, analytics and formatter.
        LeaveClubMiddleware leaveClubMiddleware = new LeaveClubMiddleware(leaveNetworkRepository, leaveCachedRepository,
                leaveAnalytics, formatter);

        AddingPetRepository addingPetRepository = dependencies.getAddingPetRepository();
        ObserveAddingPetMiddleware observeAddingPetMiddleware = new ObserveAddingPetMiddleware(addingPetRepository);

        AddressesService pickupAddressesService = dependencies.getAddressesService();
        // The adapter converts each store value into a ZooClubEffect.SelectedPickupStore. This
        // lets the generic pickup store middleware work with this screen's effect type.
        SelectedPickupStoreMiddlewareAdapter pickupStoreAdapter =
                new SelectedPickupStoreMiddlewareAdapter(store -> new ZooClubEffect.SelectedPickupStore(store));
        // The diamond operator lets the generic middleware infer its type arguments from the
        // addresses service and the adapter.
        SelectedPickupStoreMiddleware selectedPickupStoreMiddleware =
                new SelectedPickupStoreMiddleware<>(pickupAddressesService, pickupStoreAdapter);

        AddressesService deliveryAddressesService = dependencies.getAddressesService();
        OnDeliveryChangedAdapter$$ExternalSyntheticLambda0 changedLambda = new OnDeliveryChangedAdapter$$ExternalSyntheticLambda0();
        // The first lambda narrows a flow to ZooClubEffect.LifecycleChanged items with
        // filterIsInstance. The method reference reads getLifecycle from each of those items, and
        // changedLambda is the third argument. Together they adapt the generic delivery middleware
        // to ZooClub effects.
        OnDeliveryChangedWithLifecycleMiddlewareAdapter deliveryAdapter = new OnDeliveryChangedWithLifecycleMiddlewareAdapter(
                flow -> FlowKt.filterIsInstance(flow, JvmClassMappingKt.getKotlinClass(ZooClubEffect.LifecycleChanged.class)),
                ZooClubEffect.LifecycleChanged::getLifecycle, changedLambda);
        // Both address-based middlewares take the addresses service from dependencies, each
        // through its own getter call.
        OnDeliveryChangedWithLifecycleMiddleware onDeliveryChangedMiddleware =
                new OnDeliveryChangedWithLifecycleMiddleware<>(deliveryAddressesService, deliveryAdapter);

        GlobalSnackbarNotificator globalSnackbarNotificator = dependencies.getGlobalSnackbarNotificator();
        // ArraysKt.toSet keeps the array order and drops any entry equal to an earlier one, so the
        // set holds at most these fifteen middlewares. The snackbar middleware is the only one
        // created inline.
        Set set = ArraysKt.toSet(new Function2[]{analyticsMiddleware, navigationMiddleware,
                actionBarNavigationMiddleware, authStateMiddleware, initialDataLoadMiddleware, entryRoutingMiddleware,
                getLoyaltyProfileMiddleware, joinClubMiddleware, observeLoyaltyRegistrationMiddleware,
                petInfoSubmissionMiddleware, leaveClubMiddleware, observeAddingPetMiddleware,
                selectedPickupStoreMiddleware, onDeliveryChangedMiddleware,
                new ZooclubSnackbarMiddleware(formatter, globalSnackbarNotificator)});

        AppDispatchers dispatchers = dependencies.getDispatchers();
        // Falls back to delivery when no delivery mode is cached yet
        DeliveryModeData cachedDeliveryModeData = dependencies.getAddressesService().getCachedDeliveryModeData();
        DeliveryType type;
        // The assignment inside the condition runs only when the cached data is non-null. For
        // example, if there is no cached data, or the cached data has a null type, type ends up as
        // DeliveryType.delivery. A cached non-null type is used as is.
        if (cachedDeliveryModeData == null || (type = cachedDeliveryModeData.getType()) == null) {
            type = DeliveryType.delivery;
        }
        // Both toggle values are read once while the model is built, so later changes to the
        // toggles do not reach this model through these arguments.
        boolean expHitPriceTimer = dependencies.getTogglesRepository().expHitPriceTimer();
        List<ActionCountdownValue> timerGoodsWidget = dependencies.getTogglesRepository().isTimerGoodsWidget();
        // The experiments object bundles the price timer flag and the countdown list in this
        // positional order.
        ZooClubExperiments experiments = new ZooClubExperiments(expHitPriceTimer, timerGoodsWidget);
        LentaLogger logger = dependencies.getLogger();
        // The constructor takes its arguments by position: the middleware set, dispatchers,
        // resolved delivery type, experiments and logger.
        return new ZooClubModel(set, dispatchers, type, experiments, logger);
    }
}
