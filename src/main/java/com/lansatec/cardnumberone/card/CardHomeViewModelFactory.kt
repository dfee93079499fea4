/*
 * Builds the card home screen's view model by hand, drawing every collaborator from a Dagger
 * subcomponent built for the given arguments. The factory creates the subcomponent, reaches its
 * shared dependency holder, and assembles one ordered set of middleware from fixed groups, a
 * brand-gated group and optional CMS entries. That set, the cached delivery type and the loyalty
 * flag go into a CardHomeModel, which becomes the interactor of CardHomeViewModel next to a
 * state-to-view-state mapper. Each create call builds a fresh subcomponent, model and view model,
 * so nothing is shared between view models made by one factory.
 */
package com.lansatec.cardnumberone.card

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.lansatec.cardnumberone.CardHomeModel
import com.lansatec.cardnumberone.CardViewEventMiddleware
import com.lansatec.cardnumberone.api.CardOneArguments
import com.lansatec.cardnumberone.card.middleware.CardHomeSnackbarMiddleware
import com.lansatec.cardnumberone.card.viewstate.mapper.CardHomeGlobalSnackbarMapper
import com.lansatec.cardnumberone.card.viewstate.mapper.CardHomeStateMapper
import com.lansatec.cardnumberone.di.CmsCardHomeWidgetsDeeplinkMiddleware
import com.lansatec.cardnumberone.di.`DaggerCardNumberOneComponent$CardNumberOneSubComponentImpl` as CardNumberOneSubComponentImpl
import com.lansatec.cardnumberone.di.CmsPlacesLoadParamsMapper
import com.lansatec.cardnumberone.di.CmsPlacesReloadActionMapper
import com.lansatec.cardnumberone.error.CardOneErrorTextFormatter
import com.lansatec.cardnumberone.middleware.ActionBarNavigationMiddleware
import com.lansatec.cardnumberone.middleware.AnalyticsMiddleware
import com.lansatec.cardnumberone.middleware.NavigationMiddleware
import com.lansatec.cardnumberone.middleware.ObserveLoyaltyCardStatusMiddleware
import com.lansatec.cardnumberone.middleware.ObserveLoyaltyProfileMiddleware
import com.lansatec.cardnumberone.middleware.OnDeliveryChangedWithLifecycleMiddlewareAdapter
import com.lansatec.cardnumberone.middleware.RefreshAllMiddleware
import com.lansatec.cardnumberone.middleware.achievements.AchievementCongratulationsShownMiddleware
import com.lansatec.cardnumberone.middleware.achievements.GetAchievementsMiddleware
import com.lansatec.cardnumberone.middleware.bonuscards.AuthStateMiddleware
import com.lansatec.cardnumberone.middleware.bonuscards.BonusCardsExpiredObserveMiddleware
import com.lansatec.cardnumberone.middleware.bonuscards.CachedBonusCardsMiddleware
import com.lansatec.cardnumberone.middleware.bonuscards.CopyPromoCodeMiddleware
import com.lansatec.cardnumberone.middleware.bonuscards.GetBonusCardsMiddleware
import com.lansatec.cardnumberone.middleware.bonuscards.ScreenResumeMiddleware
import com.lansatec.cardnumberone.middleware.clubs.GetClubsMiddleware
import com.lansatec.cardnumberone.middleware.clubs.JoinBarClubMiddleware
import com.lansatec.cardnumberone.middleware.clubs.SubscribeToClubsStatusMiddleware
import com.lansatec.cardnumberone.middleware.deeplinks.BarClubDeeplinkMiddleware
import com.lansatec.cardnumberone.middleware.deeplinks.BonusHistoryDeeplinkMiddleware
import com.lansatec.cardnumberone.middleware.deeplinks.CategoriesDeeplinkMiddleware
import com.lansatec.cardnumberone.middleware.deeplinks.DiscoveryClubDeeplinkMiddleware
import com.lansatec.cardnumberone.middleware.deeplinks.HandleOmloyDeeplinkMiddleware
import com.lansatec.cardnumberone.middleware.deeplinks.RegistrationDeeplinkMiddleware
import com.lansatec.cardnumberone.middleware.deeplinks.SubscriptionDeeplinkAfterAuthMiddleware
import com.lansatec.cardnumberone.middleware.loyaltyprofile.GetLoyaltyProfileMiddleware
import com.lansatec.cardnumberone.middleware.subscriptions.GetSubscriptionsMiddleware
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.listing.android.mvi.middleware.OnDeliveryChangedWithLifecycleMiddleware
import com.torletor.platform.mvi.Middleware
import com.lansatec.cardnumberone.CardHomeStore

/**
 * Holds only the subcomponent factory and the screen arguments; all other objects are resolved
 * inside create, after the ViewModelProvider asks for an instance.
 */
internal class CardHomeViewModelFactory(
    private val factory: CardHomeComponent.Factory,
    private val arguments: CardOneArguments
) : ViewModelProvider.Factory {
    /**
     * The result is always a CardHomeViewModel cast to T without looking at modelClass, so callers
     * must request CardHomeViewModel; any other class fails with a ClassCastException where the
     * result is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The cast assumes the factory returns CardNumberOneSubComponentImpl, whose fields are
        // read directly below; any other implementation throws ClassCastException here.
        val impl = factory.create(arguments) as CardNumberOneSubComponentImpl
        // These arguments come from the subcomponent and feed AnalyticsMiddleware and
        // CachedBonusCardsMiddleware.
        val args = impl.arguments
        val component = impl.cardNumberOneComponentImpl
        // This dependency holder is the one source for every repository, service and context used
        // below, including the later reads through component.cardNumberOneDependencies.
        val dependencies = component.cardNumberOneDependencies
        val formatter = CardOneErrorTextFormatter(dependencies.context)
        // The snackbar mapper shares this formatter, while JoinBarClubMiddleware and
        // CardHomeStateMapper each get their own CardOneErrorTextFormatter instance.
        val globalSnackbarMapper = CardHomeGlobalSnackbarMapper(dependencies.context, formatter)
        // Read once at creation from the cached delivery mode; when there is no cached data or its
        // type is null, the model starts with DeliveryType.delivery. Later changes arrive through
        // OnDeliveryChangedWithLifecycleMiddleware, not through this value.
        val deliveryType = dependencies.addressesService.cachedDeliveryModeData?.type
            ?: DeliveryType.delivery
        // The brand config decides below whether the clubs, achievements and subscriptions
        // middleware are added at all.
        val brandConfig = dependencies.brandConfigProvider.cardOne()
        // Each group is a set and they are joined with plus, which keeps insertion order, so the
        // model receives the middleware in the order listed here. Any entry that compares equal to
        // an earlier one is dropped from the union. setOfNotNull removes nothing in the groups of
        // direct constructor calls; it only matters for the last, nullable group.
        val middleware = setOfNotNull<Middleware<CardHomeStore.Effect, CardHomeStore.State>>(
            AuthStateMiddleware(dependencies.authStatusDataSource),
            RefreshAllMiddleware(),
            NavigationMiddleware(
                dependencies.bonusHistoryOpeningSourceRepository,
                dependencies.togglesRepository,
                dependencies.analytics,
                dependencies.router
            ),
            ActionBarNavigationMiddleware(dependencies.router),
            AnalyticsMiddleware(dependencies.analytics, args),
            ObserveLoyaltyCardStatusMiddleware(dependencies.completionLoyaltyRegistrationRepository),
            OnDeliveryChangedWithLifecycleMiddleware(
                addressesService = dependencies.addressesService,
                adapter = OnDeliveryChangedWithLifecycleMiddlewareAdapter()
            ),
            CardViewEventMiddleware(dependencies.cardViewEventRepository),
            CardHomeSnackbarMiddleware(dependencies.globalSnackbarNotificator, globalSnackbarMapper),
        ) +
            setOfNotNull<Middleware<CardHomeStore.Effect, CardHomeStore.State>>(
                GetBonusCardsMiddleware(
                    bonusCardsRepository = dependencies.bonusCardsRepository,
                    cachedBonusCardsRepository = dependencies.cachedBonusCardsRepository,
                    bonusCardsTimeIntervalRepository = dependencies.bonusCardsTimeIntervalRepository,
                    analytics = dependencies.analytics,
                    logger = dependencies.logger
                ),
                CachedBonusCardsMiddleware(
                    dependencies.cachedBonusCardsRepository,
                    dependencies.omloyDeeplinkRepository,
                    args
                ),
                ScreenResumeMiddleware(dependencies.bonusCardsTimeIntervalRepository),
                BonusCardsExpiredObserveMiddleware(
                    dependencies.bonusCardsTimeIntervalRepository
                ),
                CopyPromoCodeMiddleware(dependencies.clipboardRepository, dependencies.analytics),
            ) +
            setOfNotNull<Middleware<CardHomeStore.Effect, CardHomeStore.State>>(
                GetLoyaltyProfileMiddleware(
                    dependencies.loyaltyProfileRepository,
                    dependencies.completionLoyaltyRegistrationRepository
                ),
            ) +
            (if (brandConfig.supportsLentaLoyaltyProgram) {
                // Added only when supportsLentaLoyaltyProgram is true; with it false the screen
                // gets no clubs, bar club joining, achievements, subscriptions or loyalty profile
                // observing middleware.
                setOfNotNull<Middleware<CardHomeStore.Effect, CardHomeStore.State>>(
                    GetClubsMiddleware(
                        clubsNetworkRepository = dependencies.clubsNetworkRepository,
                        completionLoyaltyRegistrationRepository = dependencies.completionLoyaltyRegistrationRepository,
                        analytics = dependencies.analytics,
                        togglesRepository = dependencies.togglesRepository
                    ),
                    SubscribeToClubsStatusMiddleware(
                        dispatchers = dependencies.dispatchers,
                        cachedClubsRepository = dependencies.cachedClubsRepository,
                    ),
                    JoinBarClubMiddleware(
                        clubsNetworkRepository = dependencies.clubsNetworkRepository,
                        cachedClubsRepository = dependencies.cachedClubsRepository,
                        analytics = dependencies.analytics,
                        errorMapper = CardOneErrorTextFormatter(dependencies.context)
                    ),
                    GetAchievementsMiddleware(
                        achievementsRepository = dependencies.achievementsRepository,
                        completionLoyaltyRegistrationRepository = dependencies.completionLoyaltyRegistrationRepository,
                    ),
                    AchievementCongratulationsShownMiddleware(dependencies.achievementsRepository),
                    GetSubscriptionsMiddleware(
                        subscriptionsRepository = dependencies.subscriptionsRepository,
                        analytics = dependencies.analytics,
                    ),
                    ObserveLoyaltyProfileMiddleware(
                        analytics = dependencies.analytics,
                        togglesRepository = dependencies.togglesRepository
                    ),
                )
            } else {
                // A typed empty set keeps the union's element type when the brand flag is off.
                emptySet<Middleware<CardHomeStore.Effect, CardHomeStore.State>>()
            }) +
            setOf<Middleware<CardHomeStore.Effect, CardHomeStore.State>>(
                HandleOmloyDeeplinkMiddleware(
                    omloyDeeplinkRepository = dependencies.omloyDeeplinkRepository,
                    authStatusDataSource = dependencies.authStatusDataSource
                ),
                BarClubDeeplinkMiddleware(),
                DiscoveryClubDeeplinkMiddleware(),
                CategoriesDeeplinkMiddleware(),
                SubscriptionDeeplinkAfterAuthMiddleware(),
                RegistrationDeeplinkMiddleware(),
                BonusHistoryDeeplinkMiddleware(dependencies.authStatusDataSource)
            ) +
            setOfNotNull<Middleware<CardHomeStore.Effect, CardHomeStore.State>>(
                dependencies.cmsPlacesReloadMiddlewareFactory?.create(CmsPlacesReloadActionMapper(), CmsPlacesLoadParamsMapper()),
                dependencies.cmsPlaceSlotApi?.let { CmsCardHomeWidgetsDeeplinkMiddleware(it) }
            )

        // The model receives the finished middleware set and the same loyalty flag, read again
        // from cardOne() rather than from the brandConfig value above.
        val cardHomeModel = CardHomeModel(
            middleware,
            dependencies.dispatchers,
            dependencies.logger,
            dependencies.togglesRepository,
            deliveryType,
            dependencies.brandConfigProvider.cardOne().supportsLentaLoyaltyProgram
        )
        // Turns store state into view state using its own error formatter and the brand config
        // provider, so text and brand-dependent output are resolved outside the model.
        val mapper = CardHomeStateMapper(
            context = component.cardNumberOneDependencies.context,
            errorMapper = CardOneErrorTextFormatter(component.cardNumberOneDependencies.context),
            brandConfigProvider = component.cardNumberOneDependencies.brandConfigProvider
        )
        // The model is the view model's interactor, and the omloy deeplink repository is also
        // given to CachedBonusCardsMiddleware and HandleOmloyDeeplinkMiddleware above.
        val viewModelDependencies = CardHomeViewModel.Dependencies(
            interactor = cardHomeModel,
            dispatchers = component.cardNumberOneDependencies.dispatchers,
            analytics = component.cardNumberOneDependencies.analytics,
            stateToViewStateMapper = mapper,
            omloyDeeplinkRepository = component.cardNumberOneDependencies.omloyDeeplinkRepository,
        )
        // A new view model is returned on every call; the ViewModelProvider that called this
        // factory keeps it for its owner.
        return CardHomeViewModel(viewModelDependencies) as T
    }
}
