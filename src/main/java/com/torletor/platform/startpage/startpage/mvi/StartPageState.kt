/*
 * Holds everything the start page shows as one snapshot of read-only properties. Sub-states for
 * the address, bonus cards, loyalty, missions, nearby stores, orders and notifications sit beside
 * flags for loading, authorization, review prompts, refresh and the full-screen skeleton.
 */
package com.torletor.platform.startpage.startpage.mvi

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.kmp.receivemethod.data.PickupStore
import com.torletor.platform.goods.analytics.ReviewSource
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.view.state.LifecycleState

/**
 * As a data class, a new state is made with copy, and two states are equal only if every property
 * matches. hasActualSubscriptions is nullable, so it has a third, unknown value.
 */
data class StartPageState(
    val isInit: Boolean,
    val isAddressSetupLoading: Boolean,
    val deliveryType: DeliveryType,
    val isAuthorized: Boolean,
    val addressState: AddressState,
    val currentSelectedStore: PickupStore?,
    val bonusCardsState: BonusCardsState,
    val loyaltyInfoState: LoyaltyInfoState,
    val achievementsState: AchievementsState,
    val missionsState: MissionsState,
    val navigationButtonsState: NavigationButtonsState,
    val nearbyStoresState: NearbyStoresState,
    val currentUserState: CurrentUserState,
    val bottomSheetState: BottomSheetState,
    val lifecycleState: LifecycleState,
    val experiments: Experiments,
    val onboardingState: OnboardingState,
    val reviewableItems: List<Goods>,
    val isReviewableItemsHidden: Boolean,
    val scheduledReviewableItemsLoad: Boolean,
    val scheduledReviewableItemsSource: ReviewSource,
    val orderState: OrderState,
    val notificationsState: NotificationsState,
    val needToRefresh: Boolean,
    val hasActualSubscriptions: Boolean?,
    val isFullScreenSkeleton: Boolean
)
