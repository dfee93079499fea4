/*
 * Turns home screen analytics effects into calls on the matching analytics trackers, acting as a
 * middleware in the home screen's MVI pipeline. The effect stream is narrowed to AnalyticsEffect.
 * For each effect, one home state value is read, then a single when branch picks the tracker and
 * builds its parameters from the effect, that state, the page arguments, the cart cache and the
 * delivery interval repository. Tracking runs as a side effect inside onEach, and the resulting
 * flow is then passed to emptyFlatMap. Effects that are not AnalyticsEffect are dropped by the
 * filter before any state is read.
 */
package com.torletor.platform.main.home.mvi.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.availableDiscounts.AvailableDiscountsAnalytics
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.analytics.createDeliveryPriceInfoAnalyticsParams
import com.torletor.platform.cart.repository.CurrentDeliveryIntervalTypeRepository
import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.enable.notifications.analytics.EnableNotificationsAnalytics
import com.torletor.platform.entity.analytics.ShowAvailableDiscountsSource
import com.torletor.platform.entity.analytics.VoiceSearchSourceAnalytics
import com.torletor.platform.goals.analytics.GoalsAnalytics
import com.torletor.platform.goods.analytics.ReviewSource
import com.torletor.platform.main.analytics.MainAnalytics
import com.torletor.platform.main.home.HomePageArguments
import com.torletor.platform.main.home.mvi.effects.AnalyticsEffect
import com.torletor.platform.main.home.mvi.effects.HomeEffect
import com.torletor.platform.main.home.mvi.states.HomeState
import com.torletor.platform.mvi.Middleware
import com.torletor.platform.orderstatus.analytics.OrderStatusEntryAnalytics
import com.torletor.platform.orderstatus.analytics.OrdersStatusAnalyticsSource
import com.torletor.platform.receivemethod.entity.ZoneType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

/**
 * Holds one tracker per analytics area plus two read-only data sources, the cart cache and the
 * delivery interval type repository, which the delivery price info branches need; arguments
 * supplies the page source reported with the main page shown event.
 */
internal class HomeAnalyticsMiddleware(
    private val arguments: HomePageArguments,
    private val analytics: MainAnalytics,
    private val orderStatusAnalytics: OrderStatusEntryAnalytics,
    private val catalogAnalytics: CatalogAnalytics,
    private val availableDiscountsAnalytics: AvailableDiscountsAnalytics,
    private val enableNotificationsAnalytics: EnableNotificationsAnalytics,
    private val cartAnalytics: CartAnalytics,
    private val goalsAnalytics: GoalsAnalytics,
    private val currentDeliveryIntervalTypeRepository: CurrentDeliveryIntervalTypeRepository,
    private val cartCache: CartCache,
) : Middleware<HomeEffect, HomeState> {

    /**
     * Only the actions flow drives the work; state is never collected as a whole, only sampled
     * once per analytics effect, so state changes alone trigger no tracking.
     */
    override fun invoke(actions: Flow<HomeEffect>, state: Flow<HomeState>): Flow<HomeEffect> =
        actions
            .filterIsInstance<AnalyticsEffect>()
            .onEach {
                // Read before the when for every effect, even for branches that ignore it, so each
                // effect suspends here until state yields a value; the branches that use it rely
                // on it for authorization and new user flags.
                val currentState = state.first()
                // Object effects are matched by equality and data-carrying effects by is. Two
                // branches send the same newUsersOfferPressed call differently:
                // AvailableDiscountPressed takes the auth flag from the effect, while
                // NewUsersOfferPressed takes it from state, where a null isAuthorized counts as
                // false.
                when (it) {
                    // The three push permission effects map one-to-one onto the notifications
                    // tracker and carry no parameters.
                    AnalyticsEffect.AskNextPushPermission.Closed -> enableNotificationsAnalytics.askNextPushPermissionClosed()
                    AnalyticsEffect.AskNextPushPermission.Pressed -> enableNotificationsAnalytics.askNextPushPermissionPressed()
                    AnalyticsEffect.AskNextPushPermission.Shown -> enableNotificationsAnalytics.askNextPushPermissionShown()
                    is AnalyticsEffect.OrderStatusPressed -> orderStatusAnalytics.orderStatusPressed(it.source)
                    is AnalyticsEffect.OrdersStatusShown -> orderStatusAnalytics.orderStatusShown(OrdersStatusAnalyticsSource.MAIN_PAGE)
                    is AnalyticsEffect.AvailableDiscountShown ->
                        availableDiscountsAnalytics.discountShow(
                            ShowAvailableDiscountsSource.MAIN_PAGE,
                            it.title,
                            currentState.userState.isAuthorized ?: false,
                        )

                    is AnalyticsEffect.AvailableDiscountPressed ->
                        availableDiscountsAnalytics.newUsersOfferPressed(ShowAvailableDiscountsSource.MAIN_PAGE, it.isAuth)

                    is AnalyticsEffect.GoalsShown -> goalsAnalytics.goalsShown(it.source)
                    is AnalyticsEffect.ReviewableItemsWidgetShown -> analytics.itemsForReviewShown(it.source)
                    is AnalyticsEffect.ReviewableItemsWidgetClosed -> analytics.itemsForReviewClosed(ReviewSource.MAIN_PAGE)
                    // Nothing is tracked when the cart cache has no cart. Otherwise cartSize is
                    // the number of cached goods, falling back to 0 when getGoods returns null,
                    // and the delivery type is read fresh from the repository at the moment of the
                    // event.
                    AnalyticsEffect.DeliveryPriceInfoPressed -> cartCache.getCart()?.let { cart ->
                        cartAnalytics.deliveryPriceInfoPressed(
                            createDeliveryPriceInfoAnalyticsParams(
                                cart = cart,
                                type = currentDeliveryIntervalTypeRepository.getCurrentDeliveryType(),
                                cartSize = cartCache.getGoods()?.size ?: 0,
                                newUserFlag = currentState.userState.isNewUser,
                            ),
                        )
                    }

                    // Builds the same parameters as the pressed branch above and sends them as a
                    // shown event instead, so a change to the parameter set must be made in both
                    // places.
                    AnalyticsEffect.DeliveryPriceInfoShown -> cartCache.getCart()?.let { cart ->
                        cartAnalytics.deliveryPriceInfoShown(
                            createDeliveryPriceInfoAnalyticsParams(
                                cart = cart,
                                type = currentDeliveryIntervalTypeRepository.getCurrentDeliveryType(),
                                cartSize = cartCache.getGoods()?.size ?: 0,
                                newUserFlag = currentState.userState.isNewUser,
                            ),
                        )
                    }

                    is AnalyticsEffect.BackToStartPagePressed -> analytics.backToStartPagePressed(it.backToStartPageType)
                    is AnalyticsEffect.NewTabBarOnboardingMainShown -> analytics.newTabBarOnboardingMainShown()
                    is AnalyticsEffect.NewTabBarOnboardingMainClose -> analytics.newTabBarOnboardingMainClose()
                    is AnalyticsEffect.ReceiveMethods.ChangedMission -> analytics.onMissionChanged(it.deliveryType)
                    is AnalyticsEffect.ReceiveMethods.ClickMission -> analytics.onMissionTabsClick(it.deliveryType)
                    is AnalyticsEffect.ReceiveMethods.SelectMission -> {
                        // May be null, in which case the fast and common times and descriptions
                        // below are all sent as null.
                        val legacyMissionState = currentState.receiveMethodsState.legacyMissionTabs
                        // Информация о новом выборе таба
                        val newZoneTab = it.newZoneTab
                        // Kotlin's toString on a nullable value gives the text "null", so a tab
                        // without a store is reported with the store id "null" rather than being
                        // skipped.
                        val newZoneTabStoreId = newZoneTab.store?.storeId.toString()
                        val newZoneTabDeliveryType = newZoneTab.type
                        // Время доставки на табе быстрой доставки
                        val fastDeliveryTime = legacyMissionState?.fastTab?.time
                        // Время доставки на табе обычной доставки
                        val commonDeliveryTime = legacyMissionState?.commonTab?.time
                        // Описания табов быстрой и обычной доставки
                        val fastDeliveryDescription = legacyMissionState?.fastTab?.description
                        val commonDeliveryDescription = legacyMissionState?.commonTab?.description
                        // Arguments are positional in this order: store id, delivery type, fast
                        // time, common time, fast description, common description; swapping the
                        // two time or description values would compile without error.
                        analytics.deliveryMissionPressed(
                            newZoneTabStoreId,
                            newZoneTabDeliveryType,
                            fastDeliveryTime,
                            commonDeliveryTime,
                            fastDeliveryDescription,
                            commonDeliveryDescription,
                        )
                    }

                    is AnalyticsEffect.MainPageShown -> {
                        // The common zone is treated as the nearest zone when deciding whether
                        // shipping is available.
                        val nearestZone = it.commonZone
                        val zones = it.zones
                        // Takes the first zone flagged as selected. If zones is null or no zone is
                        // selected, storeId is null and later reaches the tracker as the text
                        // "null".
                        val storeId = zones?.find { zone -> zone.isSelected }?.store?.storeId
                        // True only when at least one of the fast or common zones is active and an
                        // address is selected. For example, fastZone null, commonZone active and
                        // selectedAddress set gives true; the same zones with selectedAddress null
                        // give false.
                        val isShippingAvailable =
                            (it.fastZone != null || nearestZone != null) &&
                                (
                                    it.fastZone?.isActive == true ||
                                        nearestZone?.isActive == true
                                    ) &&
                                it.selectedAddress != null
                        // Repeats the selected zone search from above; when no zone is selected,
                        // an empty string is sent in its place.
                        val selectedZoneType = zones?.find { zone -> zone.isSelected }?.type
                        // Zones are matched by comparing their type with the server value of the
                        // zone type enum, and only the first match is used; a missing common zone
                        // leaves its time and description null.
                        val deliveryNearestTimeInterval = zones?.find { zone -> zone.type == ZoneType.COMMON.serverValue }?.time
                        val deliveryNearestDescription = zones?.find { zone -> zone.type == ZoneType.COMMON.serverValue }?.description
                        // Same lookup for the fast zone; each find scans zones again, and any of
                        // these values is null when zones is null.
                        val deliveryFastTimeInterval = zones?.find { zone -> zone.type == ZoneType.FAST.serverValue }?.time
                        val deliveryFastDescription = zones?.find { zone -> zone.type == ZoneType.FAST.serverValue }?.description

                        // The fast values come before the nearest (common) values here, the
                        // reverse of the order in which they are computed above.
                        analytics.mainPageShown(
                            arguments.source,
                            storeId.toString(),
                            selectedZoneType ?: "",
                            deliveryFastTimeInterval,
                            deliveryNearestTimeInterval,
                            deliveryFastDescription,
                            deliveryNearestDescription,
                            isShippingAvailable,
                        )
                    }
                    is AnalyticsEffect.NewUsersOfferPressed -> availableDiscountsAnalytics.newUsersOfferPressed(
                        ShowAvailableDiscountsSource.MAIN_PAGE,
                        currentState.userState.isAuthorized ?: false,
                    )

                    // The onboarding and store mode effects are objects, each forwarded to a
                    // parameterless main analytics call.
                    AnalyticsEffect.OnboardingShopMode.Step1Pressed -> analytics.onboardingShopModeStep1Pressed()
                    AnalyticsEffect.OnboardingShopMode.Step1Shown -> analytics.onboardingShopModeStep1Shown()
                    AnalyticsEffect.OnboardingShopMode.Step2Pressed -> analytics.onboardingShopModeStep2Pressed()
                    AnalyticsEffect.OnboardingShopMode.Step2Shown -> analytics.onboardingShopModeStep2Shown()
                    AnalyticsEffect.StoreMode.Pressed -> analytics.storeModePressed()
                    AnalyticsEffect.StoreMode.Success -> analytics.storeModeSuccess()
                    is AnalyticsEffect.DisableButtonModePressed -> analytics.disableButtonModePressed(it.buttonType)

                    // Voice search
                    is AnalyticsEffect.VoiceSearch.Shown -> catalogAnalytics.voiceSearchShown(VoiceSearchSourceAnalytics.MAIN_PAGE)
                    is AnalyticsEffect.VoiceSearch.Pressed -> catalogAnalytics.voiceSearchPressed(VoiceSearchSourceAnalytics.MAIN_PAGE)
                    is AnalyticsEffect.VoiceSearch.Completed -> catalogAnalytics.voiceSearchCompleted(
                        VoiceSearchSourceAnalytics.MAIN_PAGE,
                        it.userSearchRequest,
                    )
                    is AnalyticsEffect.VoiceSearch.InfoShown -> analytics.infoVoiceSearchShown()
                    is AnalyticsEffect.VoiceSearch.InfoPressed -> analytics.infoVoiceSearchPressed()

                    // Popup
                    is AnalyticsEffect.Popup.MessageShown -> analytics
                        .popupMessageShown(
                            id = it.id,
                            name = it.name,
                            type = it.type,
                        )

                    is AnalyticsEffect.Popup.ButtonPressed -> analytics
                        .popupMessagePressed(
                            id = it.id,
                            name = it.name,
                            type = it.type,
                            buttonText = it.buttonText,
                        )

                    is AnalyticsEffect.Popup.MessageClosed -> analytics
                        .popupMessageClosed(
                            id = it.id,
                            name = it.name,
                            type = it.type,
                        )
                }
            }.emptyFlatMap<AnalyticsEffect, HomeEffect>()
}
