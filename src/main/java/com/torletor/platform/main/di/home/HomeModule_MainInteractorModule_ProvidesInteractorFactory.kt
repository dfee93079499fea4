/*
 * Builds the home screen's HomeModel for Dagger, creating a new model and a new set of middleware
 * instances on every get() call. get() reads its four providers, works out the starting delivery
 * type from the cached delivery mode, the shop mode v2 toggle and the cached in-shop start page,
 * and writes that type back to the addresses service when it differs from the cached one. Only
 * after that write does it construct the middleware. The model receives the middleware set, the
 * dispatchers and logger, a snapshot of experiment toggles, the auth flag, the resolved delivery
 * type, the brand config and the page arguments. Each middleware is treated as a function that
 * takes the effect and state flows and returns a flow of new effects.
 */
package com.torletor.platform.main.di.home

import androidx.core.app.NotificationManagerCompat

import com.lansatec.core.error.android.AndroidErrorTextFormatter
import com.torletor.kmp.receivemethod.data.DeliveryModeData
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cart.middleware.CartListenerMiddleware
import com.torletor.platform.cart.middleware.GetCustomSearchHintMiddleware
import com.torletor.platform.entity.ExpNewPromoState
import com.torletor.platform.goals.middleware.GetAvailableGoalMiddleware
import com.torletor.platform.goods.android.mvi.middleware.CommentAddedMiddleware
import com.torletor.platform.goods.android.mvi.middleware.GetReviewableItemsMiddleware
import com.torletor.platform.listing.android.mvi.middleware.OnDeliveryChangedWithLifecycleMiddleware
import com.torletor.platform.main.di.MainDependencies
import com.torletor.platform.main.game.mvi.GameErrorMiddleware
import com.torletor.platform.main.game.mvi.GameInitMiddleware
import com.torletor.platform.main.game.mvi.GameStartMiddleware
import com.torletor.platform.main.home.HomePageArguments
import com.torletor.platform.main.home.mvi.HomeExperiments
import com.torletor.platform.main.home.mvi.HomeModel
import com.torletor.platform.main.home.mvi.effects.AvailableGoalEffect
import com.torletor.platform.main.home.mvi.effects.HomeEffect
import com.torletor.platform.main.home.mvi.states.HomeState
import com.torletor.platform.main.home.mvi.middleware.ActionBarNavigationMiddleware
import com.torletor.platform.main.home.mvi.middleware.AskPushPermissionMiddleware
import com.torletor.platform.main.home.mvi.middleware.AuthMiddleware
import com.torletor.platform.main.home.mvi.middleware.CartLookupMiddleware
import com.torletor.platform.main.home.mvi.middleware.CheckTestTkInUserMiddleware
import com.torletor.platform.main.home.mvi.middleware.DoYouWantToEditOrderMiddleware
import com.torletor.platform.main.home.mvi.middleware.EditOrderObserveMiddleware
import com.torletor.platform.main.home.mvi.middleware.ExternalOverlaysSyncMiddleware
import com.torletor.platform.main.home.mvi.middleware.GetRecentOrdersStatusesMiddleware
import com.torletor.platform.main.home.mvi.middleware.GetUserMiddleware
import com.torletor.platform.main.home.mvi.middleware.GetUserOrderStatisticMiddleware
import com.torletor.platform.main.home.mvi.middleware.GetUserUnreadMessagesCountMiddleware
import com.torletor.platform.main.home.mvi.middleware.HomeAnalyticsMiddleware
import com.torletor.platform.main.home.mvi.middleware.HomeMainConfigSnackbarMiddleware
import com.torletor.platform.main.home.mvi.middleware.HomeOverlaysMiddleware
import com.torletor.platform.main.home.mvi.middleware.HomeSnackbarMiddleware
import com.torletor.platform.main.home.mvi.middleware.LifecycleListenerForAnimatedSearchHintMiddleware
import com.torletor.platform.main.home.mvi.middleware.LifecycleListenerForReviewableItemsMiddleware
import com.torletor.platform.main.home.mvi.middleware.LoadReviewableItemsMiddleware
import com.torletor.platform.main.home.mvi.middleware.MissionUnavailableMiddleware
import com.torletor.platform.main.home.mvi.middleware.NavigationMiddleware
import com.torletor.platform.main.home.mvi.middleware.ObserveLifecycleStateMiddleware
import com.torletor.platform.main.home.mvi.middleware.ObserveLoyaltyProgramStatusMiddleware
import com.torletor.platform.main.home.mvi.middleware.ObserveStateBottomSheetAfterAuth
import com.torletor.platform.main.home.mvi.middleware.OpenTelemetryHomeRenderMiddleware
import com.torletor.platform.main.home.mvi.middleware.RateItemsBottomSheetMiddleware
import com.torletor.platform.main.home.mvi.middleware.RecentOrdersActionMiddleware
import com.torletor.platform.main.home.mvi.middleware.ReloadReviewableItemsMiddleware
import com.torletor.platform.main.home.mvi.middleware.ReviewableItemsListenerMiddleware
import com.torletor.platform.main.home.mvi.middleware.ScreenLoadMiddleware
import com.torletor.platform.main.home.mvi.middleware.adapter.cartListenerMiddlewareAdapter
import com.torletor.platform.main.home.mvi.middleware.adapter.CommentAddedMiddlewareAdapter
import com.torletor.platform.main.home.mvi.middleware.adapter.EvaluateEffectAdapter
import com.torletor.platform.main.home.mvi.middleware.adapter.FetchOrderEvaluateAdapter
import com.torletor.platform.main.home.mvi.middleware.adapter.GetAvailableGoalMiddlewareAdapter
import com.torletor.platform.main.home.mvi.middleware.adapter.GetCustomSearchHintMiddlewareAdapter
import com.torletor.platform.main.home.mvi.middleware.adapter.GetReviewableItemsMiddlewareAdapter
import com.torletor.platform.main.home.mvi.middleware.adapter.NotificationsEnabledCheckMiddlewareAdapter
import com.torletor.platform.main.home.mvi.middleware.adapter.OnDeliveryChangedWithLifecycleMiddlewareAdapter
import com.torletor.platform.main.home.mvi.middleware.onboarding.OnBoardingInShopStepMiddleware
import com.torletor.platform.main.home.mvi.middleware.onboarding.OnBoardingProfileStepMiddleware
import com.torletor.platform.main.home.mvi.middleware.onboarding.OnBoardingVoiceSearchAiStepMiddleware
import com.torletor.platform.main.home.mvi.middleware.onboarding.StoreAddressWarningConfirmMiddleware
import com.torletor.platform.main.home.mvi.middleware.onboarding.StoreAddressWarningHideTimerMiddleware
import com.torletor.platform.main.home.mvi.middleware.popup.LoadPopupMiddleware
import com.torletor.platform.main.home.mvi.middleware.popup.ObservePopupOnUserContextChangeMiddleware
import com.torletor.platform.main.home.mvi.middleware.popup.PopupPreloadImageAndTryShowMiddleware
import com.torletor.platform.main.home.mvi.middleware.receivemethods.ChoiceActionForMissionMiddleware
import com.torletor.platform.main.home.mvi.middleware.receivemethods.ChoiceActionForMissionNewMiddleware
import com.torletor.platform.main.home.mvi.middleware.receivemethods.DeliveryTypeSelectedMiddleware
import com.torletor.platform.main.home.mvi.middleware.receivemethods.LoadMissionsInformationMiddleware
import com.torletor.platform.main.home.mvi.middleware.receivemethods.PickUpSelectedMiddleware
import com.torletor.platform.main.home.mvi.middleware.receivemethods.SuccessMissionChangeMiddleware
import com.torletor.platform.main.home.mvi.middleware.receivemethods.SyncHomeDeliveryModeMiddleware
import com.torletor.platform.main.home.mvi.middleware.receivemethods.cartchange.SwitchChangeMiddleware
import com.torletor.platform.rate.api.mvi.EvaluateMiddleware
import com.torletor.platform.rate.api.mvi.EvaluateOrderPresenter
import com.torletor.platform.rate.api.mvi.FetchOrderEvaluateMiddleware
import com.torletor.platform.user.android.NotificationsEnabledCheckMiddleware
import com.torletor.platform.usercontext.userContextChanges

import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.Provider

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * Implements Dagger's Factory<HomeModel>. The dependencies and arguments arrive as
 * InstanceFactory, which holds one fixed instance. The notification manager and error formatter
 * arrive as plain Providers, so what their get() returns is up to whoever supplies them. Nothing
 * is cached between calls, so each get() on this factory yields a distinct HomeModel.
 */
internal class HomeModule_MainInteractorModule_ProvidesInteractorFactory(
  dependenciesProvider: InstanceFactory<MainDependencies>,
  argumentsProvider: InstanceFactory<HomePageArguments>,
  notificationManagerProvider: Provider<NotificationManagerCompat>,
  errorTextFormatterProvider: Provider<AndroidErrorTextFormatter>,
) : Factory<HomeModel> {
  @JvmField
  public val dependenciesProvider: Provider<MainDependencies> = dependenciesProvider

  /**
   * The one HomePageArguments instance from this provider goes to HomeOverlaysMiddleware, to
   * HomeAnalyticsMiddleware and to the model's homePageArguments, so all three see the same
   * object.
   */
  @JvmField
  public val argumentsProvider: Provider<HomePageArguments> = argumentsProvider

  /**
   * Read only for NotificationsEnabledCheckMiddleware; no other middleware and not the model
   * itself receive the notification manager.
   */
  @JvmField
  public val notificationManagerProvider: Provider<NotificationManagerCompat> = notificationManagerProvider

  /**
   * The formatter fetched from this provider is shared by GameInitMiddleware and
   * HomeSnackbarMiddleware within one get() call.
   */
  @JvmField
  public val errorTextFormatterProvider: Provider<AndroidErrorTextFormatter> = errorTextFormatterProvider

  /**
   * Each call builds a fresh model and may call setLocalDeliveryMode on the addresses service.
   * Calling get() twice can therefore write the mode twice, if the in-shop flag and the cached
   * mode have not changed in between.
   */
  public override fun `get`(): HomeModel {
    // Every provider is resolved exactly once per call, so all middleware built below share the
    // same dependencies object and the same repositories reached through it.
    val dependencies = dependenciesProvider.get()
    val arguments = argumentsProvider.get()
    val notificationManager = notificationManagerProvider.get()
    val errorTextFormatter = errorTextFormatterProvider.get()
    // A null cached mode means no mode is stored yet. Every place below that reads it then treats
    // the type as DeliveryType.delivery.
    val localMode = dependencies.addressesService.cachedDeliveryModeData
    // The cached in-shop start page only decides the mode while the shop mode v2 experiment is off
    var resolvedType = if (dependencies.togglesRepository.expModeShopV2().isEnabled) {
      // With the toggle on, only the cached type counts. A cached shop mode stays shop, and a
      // missing mode becomes delivery.
      localMode?.type ?: DeliveryType.delivery
    } else {
      // The in-shop flag can only force shop. When it is false this yields null, and the decision
      // falls through to the cached mode.
      val syncMode = if (dependencies.startPageRepository.isInShopModeNowCached()) DeliveryType.shop else null
      // Precedence runs in-shop flag, then cached type, then delivery. For example, flag true with
      // a cached type of delivery gives shop, while flag false with no cached mode gives delivery.
      syncMode ?: localMode?.type ?: DeliveryType.delivery
    }
    // The stored type, with null counted as delivery, is compared with the resolved one, and only
    // a difference triggers a write. With the toggle on, resolvedType is computed by this same
    // expression, so no write happens. A write needs the toggle off, the in-shop flag true and a
    // stored type other than shop. For example, no cached mode plus an in-shop flag writes a new
    // mode of type shop.
    if ((localMode?.type ?: DeliveryType.delivery) != resolvedType) {
      // copy keeps every other field of the cached mode and swaps only the type. When nothing is
      // cached, a new DeliveryModeData is built from the type alone. The write finishes before any
      // middleware below is constructed.
      dependencies.addressesService.setLocalDeliveryMode(
        localMode?.copy(type = resolvedType) ?: DeliveryModeData(type = resolvedType)
      )
    }
    // mutableSetOf keeps insertion order, so iterating the set visits the middleware in the order
    // listed. Entries that are equal to each other would collapse into one. The set is typed Any
    // and then cast to a set of effect/state flow functions without a runtime check, so each
    // entry's real type is only tested when it is used. Two arguments are filled with fallbacks:
    // GetUserUnreadMessagesCountMiddleware gets a no-op lambda when notificationsUnread is null,
    // and GetCustomSearchHintMiddleware gets a null market type and an empty flow of extra
    // triggers.
    return HomeModel(
      middleware = mutableSetOf<Any>(
      HomeOverlaysMiddleware(
          dependencies.togglesRepository,
          dependencies.onBoardingInShopRepository,
          dependencies.homeOnboardingRepository,
          dependencies.brandConfigProvider,
          arguments,
          userContextChanges(
              dependencies.addressesService,
              dependencies.authStatusDataSource,
              dependencies.selectedAddressDataSource
          ),
          dependencies.screenOverlayBridge,
      ),
      ExternalOverlaysSyncMiddleware(
          dependencies.screenOverlayBridge,
      ),
      ScreenLoadMiddleware(
          dependencies.authStatusDataSource,
          dependencies.brandConfigProvider,
          dependencies.togglesRepository,
      ),
      ObservePopupOnUserContextChangeMiddleware(
          dependencies.togglesRepository,
      ),
      LoadPopupMiddleware(
          dependencies.homePopupRepository,
      ),
      PopupPreloadImageAndTryShowMiddleware(
          dependencies.context,
          dependencies.homePopupRepository,
          dependencies.logger,
      ),
      MissionUnavailableMiddleware(),
      SyncHomeDeliveryModeMiddleware(
          dependencies.addressesService,
      ),
      LoadMissionsInformationMiddleware(
          dependencies.selectedAddressDataSource,
          dependencies.selectedAddressesDataSource,
          dependencies.brandConfigProvider,
          dependencies.actionPreviewUTMRepository,
          dependencies.addressesService,
          dependencies.togglesRepository,
      ),
      OnDeliveryChangedWithLifecycleMiddleware(
          dependencies.addressesService,
          OnDeliveryChangedWithLifecycleMiddlewareAdapter(
              dependencies.startPageRepository,
              dependencies.togglesRepository,
          ),
      ),
      ChoiceActionForMissionMiddleware(
          dependencies.brandConfigProvider,
          dependencies.logger,
      ),
      ChoiceActionForMissionNewMiddleware(
          dependencies.togglesRepository,
          dependencies.brandConfigProvider,
          dependencies.actionPreviewUTMRepository,
          dependencies.startPageRepository,
          dependencies.cartCache,
          dependencies.notificationBasketRepository,
          dependencies.logger,
      ),
      SwitchChangeMiddleware(
          dependencies.notificationBasketRepository,
      ),
      PickUpSelectedMiddleware(
          dependencies.addressesService,
          dependencies.brandConfigProvider,
          dependencies.togglesRepository,
      ),
      DeliveryTypeSelectedMiddleware(
          dependencies.addressesService,
          dependencies.brandConfigProvider,
      ),
      SuccessMissionChangeMiddleware(),
      CheckTestTkInUserMiddleware(
          dependencies.deliveryStoresRepository,
          dependencies.tkDataSource,
      ),
      StoreAddressWarningHideTimerMiddleware(),
      StoreAddressWarningConfirmMiddleware(
          dependencies.logger,
          dependencies.addressesService,
          dependencies.togglesRepository,
      ),
      AuthMiddleware(
          dependencies.authStatusDataSource,
          dependencies.tkDataSource,
          dependencies.brandConfigProvider,
          dependencies.addressesService,
      ),
      GetUserMiddleware(
          dependencies.userRepository,
          dependencies.cachedUserRepository,
          dependencies.brandConfigProvider,
          dependencies.logger,
      ),
      ObserveLoyaltyProgramStatusMiddleware(
          dependencies.cachedLoyaltyProgramStatusRepository,
      ),
      GetUserUnreadMessagesCountMiddleware(
          dependencies.notificationsUnread?.let { it::refresh } ?: {},
      ),
      CartLookupMiddleware(
          dependencies.cartLookupRepository,
          dependencies.cartCache,
          dependencies.stampsRepository,
          dependencies.doYouWantToEditOrderCache,
          dependencies.shownCartNotices,
          dependencies.appStartAutoImport,
      ),
      GetRecentOrdersStatusesMiddleware(
          dependencies.orderRepository,
          dependencies.logger,
      ),
      GetUserOrderStatisticMiddleware(
          dependencies.userRepository,
          dependencies.logger,
      ),
      RecentOrdersActionMiddleware(),
      EditOrderObserveMiddleware(
          dependencies.cartModeRepository,
      ),
      DoYouWantToEditOrderMiddleware(
          dependencies.doYouWantToEditOrderCache,
      ),
      CartListenerMiddleware(
          dependencies.cartRepository,
          dependencies.cartCleanedRepository,
          dependencies.cartCache,
          cartListenerMiddlewareAdapter,
          dependencies.stampsRepository,
      ),
      GetAvailableGoalMiddleware<HomeEffect, HomeState, AvailableGoalEffect.StartLoad>(
          dependencies.goalsRepository,
          GetAvailableGoalMiddlewareAdapter(),
      ),
      GameInitMiddleware(
          dependencies.gameRepository,
          errorTextFormatter,
      ),
      GameErrorMiddleware(
          dependencies.globalSnackbar,
      ),
      GameStartMiddleware(
          dependencies.router,
          dependencies.gameAnalytics,
      ),
      HomeMainConfigSnackbarMiddleware(
          dependencies.togglesRepository,
          dependencies.globalSnackbar,
          dependencies.preferencesApi,
      ),
      OpenTelemetryHomeRenderMiddleware(),
      NavigationMiddleware(
          dependencies.router,
          dependencies.logger,
          dependencies.mainAnalytics,
          dependencies.orderStatusAnalytics,
          dependencies.localGoodsRepository,
      ),
      HomeAnalyticsMiddleware(
          arguments = arguments,
          analytics = dependencies.mainAnalytics,
          orderStatusAnalytics = dependencies.orderStatusAnalytics,
          catalogAnalytics = dependencies.catalogAnalytics,
          availableDiscountsAnalytics = dependencies.availableDiscountsAnalytics,
          enableNotificationsAnalytics = dependencies.enableNotificationsAnalytics,
          cartAnalytics = dependencies.cartAnalytics,
          goalsAnalytics = dependencies.goalsAnalytics,
          currentDeliveryIntervalTypeRepository = dependencies.currentDeliveryIntervalTypeRepository,
          cartCache = dependencies.cartCache,
      ),
      ObserveLifecycleStateMiddleware(),
      AskPushPermissionMiddleware(
          dependencies.askPushPermissionRepository,
          dependencies.evaluateDataStore,
      ),
      ActionBarNavigationMiddleware(
          dependencies.tabBarElevationManagementRepository,
          dependencies.router,
      ),
      OnBoardingInShopStepMiddleware(
          dependencies.tabBarOnboardRepository,
          dependencies.tabBarFadeManagementRepository,
          dependencies.onBoardingInShopRepository,
      ),
      OnBoardingProfileStepMiddleware(
          dependencies.homeOnboardingRepository,
          dependencies.tabBarFadeManagementRepository,
      ),
      OnBoardingVoiceSearchAiStepMiddleware(
          homeOnboardingRepository = dependencies.homeOnboardingRepository,
      ),
      NotificationsEnabledCheckMiddleware<HomeEffect, HomeState>(
          adapter = NotificationsEnabledCheckMiddlewareAdapter(),
          notificationManager = notificationManager,
      ),
      GetCustomSearchHintMiddleware(
          cartRepository = dependencies.cartRepository,
          togglesRepository = dependencies.togglesRepository,
          adapter = GetCustomSearchHintMiddlewareAdapter(),
          marketTypeProvider = { null },
          extraTriggers = emptyFlow(),
      ),
      ReviewableItemsListenerMiddleware(
          cachedReviewableItemsRepository = dependencies.cachedReviewableItemsRepository,
      ),
      GetReviewableItemsMiddleware<HomeEffect, HomeState>(
          GetReviewableItemsMiddlewareAdapter(),
          dependencies.cachedReviewableItemsRepository,
          dependencies.goodsRepository,
          dependencies.authStatusDataSource,
      ),
      LoadReviewableItemsMiddleware(
          cachedReviewableItemsRepository = dependencies.cachedReviewableItemsRepository,
          goodsRepository = dependencies.goodsRepository,
      ),
      ReloadReviewableItemsMiddleware(),
      LifecycleListenerForReviewableItemsMiddleware(),
      LifecycleListenerForAnimatedSearchHintMiddleware(
          animatedSearchDataSource = dependencies.animatedSearchDataSource,
      ),
      CommentAddedMiddleware<HomeEffect, HomeState>(
          adapter = CommentAddedMiddlewareAdapter(),
          reviewUpdates = dependencies.goodsReviews.updates,
      ),
      RateItemsBottomSheetMiddleware(
          dispatchers = dependencies.dispatchers,
      logger = dependencies.logger,
      ),
      ObserveStateBottomSheetAfterAuth(
          authStatusDataSource = dependencies.authStatusDataSource,
          availableDiscountsRepository = dependencies.availableDiscountsRepository,
          togglesRepository = dependencies.togglesRepository,
      ),
      HomeSnackbarMiddleware(
          globalSnackbarNotificator = dependencies.globalSnackbar,
          errorTextFormatter = errorTextFormatter,
      ),
      FetchOrderEvaluateMiddleware<HomeEffect, HomeState>(
          dependencies.fetchOrderEvaluateMiddleware.evaluateDataStore,
          FetchOrderEvaluateAdapter { dependencies.authStatusDataSource.isAuthorized() },
      ),
      dependencies.evaluateMiddleware.let { builder ->
          EvaluateMiddleware<HomeEffect, HomeState>(
              builder.togglesRepository,
              builder.evaluateDataStore,
              builder.evaluateOrderHostResolver,
              EvaluateOrderPresenter.HOME,
              EvaluateEffectAdapter(),
              { dependencies.authStatusDataSource.isAuthorized() },
          )
      },
      ) as Set<(Flow<HomeEffect>, Flow<HomeState>) -> Flow<HomeEffect>>,
      dispatchers = dependencies.dispatchers,
      logger = dependencies.logger,
      experiments = HomeExperiments(
          askPushPermissionType = dependencies.togglesRepository.expAskPushPermission(),
          expNewPromoState = ExpNewPromoState(
              newPromoV3Override = if (dependencies.togglesRepository.expNewOfferNewUserV1().isEnabled()) {
                      // The value passed as newPromoV3Override is the V4 override whenever
                      // expNewOfferNewUserV1 is enabled. Like every toggle read while building
                      // HomeExperiments, it is read once during this get() call, so the model
                      // keeps that value until a new model is built.
                      dependencies.togglesRepository.newPromoV4Override()
                  } else {
                      // Otherwise the V3 override is passed. The isAuthorized and deliveryType
                      // arguments below are likewise values fixed during this call. In contrast,
                      // FetchOrderEvaluateAdapter and EvaluateMiddleware above receive lambdas
                      // that query authStatusDataSource each time they are invoked.
                      dependencies.togglesRepository.newPromoV3Override()
                  },
              expNewPromoNetwork = dependencies.togglesRepository.expNewPromoNetwork(),
              newPromoNetwork = dependencies.togglesRepository.newPromoNetwork(),
          ),
          expStatusOnMain = dependencies.togglesRepository.expStatusOnMain(),
      ),
      isAuthorized = dependencies.authStatusDataSource.isAuthorized(),
      deliveryType = resolvedType,
      brandConfigProvider = dependencies.brandConfigProvider,
      homePageArguments = arguments,
      )
  }
}
