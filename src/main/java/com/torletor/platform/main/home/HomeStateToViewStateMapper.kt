/*
 * Turns a HomeState snapshot into the HomeViewState for the home screen by passing each screen
 * region to a dedicated sub-mapper and adding values read from toggles and brand config. The class
 * is itself a (HomeState) -> HomeViewState function, and its one-argument invoke forwards to an
 * overload that also takes an optional progress value. The constructor builds the sub-mappers and
 * the overlay registrations once from the injected context, repositories and flags, and every
 * mapping call reuses them. Within a call, start-page support in the brand config decides which
 * delivery type drives the price info and which uiType is reported. The overlay registrations are
 * evaluated against the current state to decide whether a blocking overlay is pending or shown.
 */
package com.torletor.platform.main.home

import android.content.Context

import com.lansatec.core.error.android.AndroidErrorTextFormatter
import com.torletor.kmp.address.api.kmp.SelectedAddressesDataSource
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.actionpreview.ActionPreviewUTMRepository
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.android.deliverypriceinfo.DeliveryPriceInfoExperimentParams
import com.torletor.platform.cart.android.deliverypriceinfo.DeliveryPriceInfoViewMapper
import com.torletor.platform.cart.android.deliverypriceinfo.DeliveryPriceInfoViewState
import com.torletor.platform.main.android.OnBoardingInShopRepository
import com.torletor.platform.main.android.mappers.OrderViewStateMapper
import com.torletor.platform.main.android.mappers.PopupBottomSheetMapperData
import com.torletor.platform.main.android.mappers.PopupBottomSheetViewStateMapper
import com.torletor.platform.main.android.mappers.RecentOrdersChoiceBottomSheetViewStateMapper
import com.torletor.platform.main.home.mapper.BottomSheetMapper
import com.torletor.platform.main.home.mapper.DefaultReceiveMethodsMapper
import com.torletor.platform.main.home.mapper.FloatingActionMapper
import com.torletor.platform.main.home.mapper.FloatingActionMapperData
import com.torletor.platform.main.home.mapper.FloatingAvailableDiscountMapper
import com.torletor.platform.main.home.mapper.FloatingGoalActionMapper
import com.torletor.platform.main.home.mapper.FloatingOrderStatusActionMapper
import com.torletor.platform.main.home.mapper.FloatingReviewableItemsActionMapper
import com.torletor.platform.main.home.mapper.StartPageReceiveMethodsMapper
import com.torletor.platform.main.home.mvi.states.HomeState
import com.torletor.platform.main.home.mvi.states.NotificationsOnBoardingState
import com.torletor.platform.main.home.mvi.states.OnBoardingInShopState
import com.torletor.platform.main.home.overlay.HomeOverlayContext
import com.torletor.platform.main.home.overlay.homeOverlayPolicy
import com.torletor.platform.main.home.overlay.toHomeOverlayContext
import com.torletor.platform.main.home.repository.HomeOnboardingRepository
import com.torletor.platform.overlay.orchestrator.OverlayBlocking
import com.torletor.platform.overlay.orchestrator.OverlayLifecycle
import com.torletor.platform.overlay.orchestrator.OverlayRegistration
import com.torletor.platform.receivemethod.zoneshops.ZonesShopsUiResolver
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.toggle.values.ExpStatusOnMainValues
import com.torletor.platform.useraddress.formatter.title

import kotlinx.collections.immutable.toImmutableList

/**
 * Maps [HomeState] into [HomeViewState] for the home screen.
 */
class HomeStateToViewStateMapper(
    private val errorTextFormatter: AndroidErrorTextFormatter,
    private val popupBottomSheetViewStateMapper: PopupBottomSheetViewStateMapper,
    @ExpClNewTapbar private val expClNewTapbar: Boolean,
    isOrderStatusEnabled: Boolean,
    private val cartCache: CartCache,
    private val brandConfigProvider: BrandConfigProvider,
    actionPreviewUTMRepository: ActionPreviewUTMRepository,
    addressSourceProvider: SelectedAddressesDataSource,
    androidContext: Context,
    private val togglesRepository: TogglesRepository,
    onBoardingInShopRepository: OnBoardingInShopRepository,
    homeOnboardingRepository: HomeOnboardingRepository,
    homePageArguments: HomePageArguments,
) : (HomeState) -> HomeViewState {

    /**
     * startPageReceiveMethodsMapper takes this resolver as a dependency, and property initializers
     * run top to bottom, so this declaration must stay above that mapper.
     */
    private val zonesShopsUiResolver = ZonesShopsUiResolver(togglesRepository)
    /**
     * The registration list is built once per mapper instance, and each invoke call only evaluates
     * every registration's spec against a fresh HomeOverlayContext made from the input state.
     */
    private val overlaySpecs: List<OverlayRegistration<HomeOverlayContext>> = homeOverlayPolicy(
        togglesRepository = togglesRepository,
        onBoardingInShopRepository = onBoardingInShopRepository,
        homeOnboardingRepository = homeOnboardingRepository,
        brandConfigProvider = brandConfigProvider,
        arguments = homePageArguments,
    )

    /**
     * isOrderStatusEnabled is passed as expQrCode both here and to FloatingOrderStatusActionMapper
     * below, so both order renderings follow the same flag.
     */
    private val bottomSheetMapper = BottomSheetMapper(
        context = androidContext,
        recentOrdersChoiceBottomSheetViewStateMapper = RecentOrdersChoiceBottomSheetViewStateMapper(
            context = androidContext,
            orderViewStateMapper = OrderViewStateMapper(
                context = androidContext,
                expQrCode = isOrderStatusEnabled
            )
        ),
        togglesRepository = togglesRepository
    )
    /**
     * Its result becomes deliveryMissionsViewState, and its pickupState.missionSheetTabs also feed
     * the delivery missions bottom sheet.
     */
    private val defaultReceiveMethodMapper = DefaultReceiveMethodsMapper(
        context = androidContext,
        brandConfigProvider = brandConfigProvider,
    )
    /**
     * Its result becomes missionsViewState, and its non-null searchPlaceholder overrides the
     * custom search hint.
     */
    private val startPageReceiveMethodsMapper = StartPageReceiveMethodsMapper(
        context = androidContext,
        togglesRepository = togglesRepository,
        utmRepository = actionPreviewUTMRepository,
        selectedAddressesDataSource = addressSourceProvider,
        zonesShopsUiResolver = zonesShopsUiResolver,
        brandConfigProvider = brandConfigProvider,
    )
    /**
     * Used only to build infoText for the delivery price info.
     */
    private val deliveryPriceInfoViewMapper = DeliveryPriceInfoViewMapper(
        context = androidContext,
    )
    /**
     * Combines four floating-action sub-mappers and receives a FloatingActionMapperData built anew
     * on each call.
     */
    private val floatingsActionMapper = FloatingActionMapper(
        floatingOrderStatusActionMapper = FloatingOrderStatusActionMapper(
            context = androidContext,
            expQrCode = isOrderStatusEnabled
        ),
        floatingAvailableDiscountMapper = FloatingAvailableDiscountMapper(
            togglesRepository = togglesRepository,
            brandConfigProvider = brandConfigProvider,
        ),
        floatingGoalActionMapper = FloatingGoalActionMapper(
            context = androidContext
        ),
        floatingReviewableItemsActionMapper = FloatingReviewableItemsActionMapper(
            context = androidContext
        )
    )

    /**
     * Passing null progress means the address notification cannot be shown, because (null ?: 0) >
     * 0 is false.
     */
    override fun invoke(input: HomeState): HomeViewState = invoke(input, null)

    /**
     * progress affects only canShowAddressNotification: a positive value allows it, and zero, a
     * negative value or null does not. For example, progress 3 gives true, while null becomes 0
     * and gives false.
     */
    operator fun invoke(input: HomeState, progress: Int?): HomeViewState {
        val order = input.ordersState
        val notifications = input.notificationsState
        val cmsHost = input.cmsHostState
        val cmsHostContentLoaded = cmsHost.isContentLoaded
        val user = input.userState
        val receiveMethods = input.receiveMethodsState
        // The raw type is used by cmsDisplayedDeliveryMode and by the floating actions, and the
        // price info uses the normalized deliveryType below. If the brand lacks start-page support
        // and the current type is not pickup, deliveryType becomes DeliveryType.delivery, even
        // when the raw type is a shop type.
        val currentDeliveryType = receiveMethods.deliveryType

        // Without a start page only pickup or delivery is shown
        val deliveryType = brandConfigProvider.startPage()
            .takeIf { it.supportsStartPage }
            ?.let { currentDeliveryType }
            ?: if (currentDeliveryType.isPickup) DeliveryType.pickup else DeliveryType.delivery

        // Both receive-method mappers run on every call, whatever the uiType, and both results go
        // into the view state.
        val defaultReceiveViewState = defaultReceiveMethodMapper(input)
        val startPageReceiveViewState = startPageReceiveMethodsMapper(input)

        val receiveMethodsLoading = receiveMethods.isLoading
        val userAuthorized = user.isAuthorized

        // input.error takes precedence. The CMS host error is used only while its content is not
        // loaded, so a CMS failure after content is shown does not produce a full-screen error.
        val consolidatedError = input.error
            ?: cmsHost.error.takeIf { !cmsHostContentLoaded }
        // The value is null when no error survives, which means no full-screen error. Otherwise
        // the formatter supplies the title and subtitle.
        val fullErrorState = consolidatedError?.let { error ->
            HomeViewState.FullScreenError(
                title = errorTextFormatter.getFullscreenErrorTitle(error),
                subtitle = errorTextFormatter.getFullscreenErrorSubtitle(error),
            )
        }

        val bottomSheetViewState = bottomSheetMapper(input)

        // The price info is hidden while either receive methods or the CMS host is loading.
        val combinedLoadingState = receiveMethodsLoading || cmsHost.isLoading
        // Unlike userAuthorized, which is passed on as authStatus unchanged, this strict == true
        // check is used for the price info and the floating actions.
        val isAuthorizedUser = user.isAuthorized == true
        // Passed to the price info mapper as isFreeDelivery.
        val isNewUser = user.isNewUser
        // The toggle is inverted: when expDeliveryAfterPromocode is off, the promocode discount is
        // ignored in the delivery price info.
        val experimentParams = DeliveryPriceInfoExperimentParams(
            ignoresPromocodeDiscountInDelivery = !togglesRepository.expDeliveryAfterPromocode()
        )

        // Any non-delivery type is clickable. Delivery is clickable only when the cached cart has
        // a non-empty deliveryPrices list, so a null cart, null delivery or empty list gives false
        // through isNullOrEmpty.
        val deliveryPriceInfo = DeliveryPriceInfoViewState(
            isVisible = !combinedLoadingState && !deliveryType.isShop,
            isClickable = !deliveryType.isDelivery ||
                !cartCache.getCart()?.delivery?.deliveryPrices.isNullOrEmpty(),
            infoText = deliveryPriceInfoViewMapper.getDeliveryPriceInfo(
                isAuthorized = isAuthorizedUser,
                isFreeDelivery = isNewUser,
                cache = cartCache,
                params = experimentParams,
                deliveryType = deliveryType
            )
        )

        // addressTitle falls back to an empty string when no address is selected.
        val userAddressState = HomeViewState.UserAddressNotificationViewState(
            isAddressNotificationLoading = receiveMethods.isLoading,
            addressTitle = receiveMethods.selectedUserAddress?.title() ?: "",
            canShowAddressNotification = (progress ?: 0) > 0,
            isAuthorized = user.isAuthorized,
            areNotificationsEnabled = notifications.notificationsEnabled
        )
        // This is the user object inside the user state, not input.userState itself.
        val userState = input.userState.user
        val isContentLoaded = cmsHost.isContentLoaded
        val isAuthorized = user.isAuthorized == true
        val userOrderStatisticsData = order.userOrderStatisticsData
        val recentOrderStatuses = order.recentOrdersStatuses.toImmutableList()
        val availableGoalState = input.availableGoalState
        val experiments = input.experiments
        val expNewPromoState = experiments.expNewPromoState
        // The floating actions get the raw receive-method delivery type, not the normalized
        // deliveryType.
        val experimentDeliveryType = receiveMethods.deliveryType
        val expGoalsEmailPush = togglesRepository.expGoalsEmailPush()
        val reviewableItems = input.reviewableItems
        val isReviewableItemsHidden = input.isReviewableItemsHidden
        // When the status-on-main experiment is TEST, recent orders are left out of the floating
        // action button through includeRecentOrderInFAB.
        val expStatusOnMain = experiments.expStatusOnMain == ExpStatusOnMainValues.TEST
        // matchOfferToDeliveryType is always true on this path.
        val floatingState = floatingsActionMapper(
            FloatingActionMapperData(
                isContentLoaded = isContentLoaded,
                isAuthorized = isAuthorized,
                user = userState,
                userOrderStatisticsData = userOrderStatisticsData,
                recentOrdersStatuses = recentOrderStatuses,
                reviewableItems = reviewableItems,
                isReviewableItemsHidden = isReviewableItemsHidden,
                availableGoalState = availableGoalState,
                expNewPromoState = expNewPromoState,
                deliveryType = experimentDeliveryType,
                isGoalsFeatureEnabled = expGoalsEmailPush,
                includeRecentOrderInFAB = !expStatusOnMain,
                matchOfferToDeliveryType = true
            )
        )

        // The start-page shop placeholder wins over input.customSearchHint, and
        // isCustomSearchHintFromShop below records which source was used.
        val hint = startPageReceiveViewState.searchPlaceholder ?: input.customSearchHint

        // uiType is WITH_START_PAGE under the same start-page condition that keeps the raw
        // delivery type. cmsDisplayedDeliveryMode is set only for shop delivery types while
        // expModeShopV2 is disabled, and is null otherwise.
        return HomeViewState(
            isReceiveMethodsLoading = receiveMethodsLoading,
            authStatus = userAuthorized,
            fullScreenError = fullErrorState,
            userAddressNotificationState = userAddressState,
            deliveryMissionsViewState = defaultReceiveViewState,
            missionsViewState = startPageReceiveViewState,
            deliveryPriceInfoViewState = deliveryPriceInfo,
            bottomSheetViewState = bottomSheetViewState,
            bottomSheetDeliveryMissionViewState = HomeViewState.BottomSheetDeliveryMissionsViewState(defaultReceiveViewState.pickupState.missionSheetTabs),
            floatingActionViewState = floatingState,
            notificationsOnBoardingViewState = notifications.onBoardingState.run {
                // The when over Step is exhaustive without an else branch, so a new
                // NotificationsOnBoardingState.Step value stops compilation until it is mapped
                // here.
                HomeViewState.NotificationsOnBoardingViewState(
                    step = when (step) {
                        NotificationsOnBoardingState.Step.FIRST_STEP -> HomeViewState.NotificationsOnBoardingViewState.Step.FIRST_STEP
                        NotificationsOnBoardingState.Step.GONE -> HomeViewState.NotificationsOnBoardingViewState.Step.GONE
                    }
                )
            },
            inShopOnBoardingState = input.onBoardingInShopState.run {
                // A VISIBLE phase before CMS content loads still gives isVisible false, while
                // phase is passed through as VISIBLE.
                HomeViewState.InShopOnBoardingViewState(
                    isVisible = cmsHostContentLoaded && phase == OnBoardingInShopState.Phase.VISIBLE,
                    step = when (step) {
                        // The domain steps are renamed to the UI target they highlight: the first
                        // step points at search and the second at the cart tab.
                        OnBoardingInShopState.Step.FIRST_STEP -> HomeViewState.InShopOnBoardingViewState.Step.SEARCH
                        OnBoardingInShopState.Step.SECOND_STEP -> HomeViewState.InShopOnBoardingViewState.Step.CART_TAB
                        OnBoardingInShopState.Step.GONE -> HomeViewState.InShopOnBoardingViewState.Step.GONE
                    },
                    phase = when (phase) {
                        // Phase is mapped one to one and exhaustively, so a new phase value must
                        // be added here.
                        OnBoardingInShopState.Phase.IDLE -> HomeViewState.InShopOnBoardingViewState.Phase.IDLE
                        OnBoardingInShopState.Phase.PREFLIGHT -> HomeViewState.InShopOnBoardingViewState.Phase.PREFLIGHT
                        OnBoardingInShopState.Phase.VISIBLE -> HomeViewState.InShopOnBoardingViewState.Phase.VISIBLE
                    },
                )
            },
            customSearchHint = hint,
            isCustomSearchHintFromShop = startPageReceiveViewState.searchPlaceholder != null,
            uiType = brandConfigProvider.startPage()
                .takeIf { it.supportsStartPage }
                ?.let { UiType.WITH_START_PAGE }
                ?: UiType.DEFAULT,
            supportsClNewTabBarBrand = brandConfigProvider.profile().supportsClNewTabBar,
            expClNewTapbar = expClNewTapbar,
            isShownOnBoardingProfile = input.isShownOnBoardingProfile,
            isShownOnBoardingVoiceSearchAi = input.isShownOnBoardingVoiceSearchAi,
            isNewOfferNewUserStyleEnabled = togglesRepository.expNewOfferNewUserV1().isEnabled(),
            isOrderUpdating = input.ordersState.isOrderUpdating,
            expStartPageMainPageNewAddressDesign = togglesRepository.expStartPageMainPageNewAddressDesign(),
            catalogAiSearchEndpointEnabled = togglesRepository.catalogAiSearchEndpointEnabled(),
            popupBottomSheetState = popupBottomSheetViewStateMapper(
                PopupBottomSheetMapperData(input.popupState.popup, input.popupState.isVisible)
            ),
            needScrollToTop = input.needScrollToTop,
            scrollToRelationId = input.scrollToRelationId,
            cmsDisplayedDeliveryMode = currentDeliveryType.takeIf { it.isShop && !togglesRepository.expModeShopV2().isEnabled },
            cmsStructureForceReloadRequestId = input.cmsStructureForceReloadRequestId,
            cmsHostRefreshOnScreenResumeRequestId = input.cmsHostRefreshOnScreenResumeRequestId,
            // True when any active overlay blocks lower-priority ones
            isOverlayQueueBlockingFullVisibility = input.toHomeOverlayContext().let { context ->
                overlaySpecs
                    .mapNotNull { registration -> registration.spec.evaluate(context) }
                    .any { candidate ->
                        candidate.blocking == OverlayBlocking.BLOCKS_LOWER && when (candidate.lifecycle) {
                            // An overlay that is only pending or ready already blocks full
                            // visibility, not just one that is active. Registrations whose spec
                            // evaluates to null are dropped by mapNotNull and never block.
                            OverlayLifecycle.PENDING,
                            OverlayLifecycle.READY,
                            OverlayLifecycle.ACTIVE -> true

                            // Finished or skipped overlays never block, even when marked
                            // BLOCKS_LOWER.
                            OverlayLifecycle.DONE,
                            OverlayLifecycle.SKIPPED -> false
                        }
                    }
            },
        )
    }
}
