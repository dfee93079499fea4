/*
 * Holds, in one value with read-only properties, everything the start page screen renders: a child
 * view state for each section, plus loading, skeleton, error and experiment flags.
 */
package com.torletor.platform.startpage.startpage

import com.torletor.platform.main.android.ui.floatingaction.FloatingActionViewState

/**
 * As a data class it gets generated equals, hashCode and copy, so an update is a copy with only
 * the changed fields replaced. The two error states are the only nullable fields, so any code that
 * reads them must handle null.
 */
public data class StartPageViewState(
    val isAddressSetupLoading: Boolean,
    val authorizationViewState: AuthorizationViewState,
    val addressViewState: AddressViewState,
    val loyaltyViewState: LoyaltyViewState,
    val missionsViewState: MissionsViewState,
    val navigationButtonsViewState: NavigationButtonsViewState,
    val goalsViewState: GoalsViewState,
    val nearbyStoresViewState: NearbyStoresViewState,
    val bottomSheetViewState: BottomSheetViewState,
    val floatingActionViewState: FloatingActionViewState,
    val orderStatusWidgetPlacement: OrderStatusWidgetPlacement,
    val isContentLoaded: Boolean,
    val isFullScreenSkeleton: Boolean,
    val errorHeaderViewState: ErrorHeaderViewState?,
    val fullscreenErrorViewState: FullscreenErrorViewState?,
    val onboardingViewState: OnboardingViewState,
    val addressLocationPermissionViewState: AddressLocationPermissionViewState,
    val isShowNewOffer: Boolean,
    val inStoreButtonVariant: InStoreButtonVariant,
    val inStoreButtonViewState: InStoreButtonViewState,

    val notificationsViewState: NotificationsViewState,

    /** UI Params */
    val expStartPageButtonNavigationOff: Boolean,
    val expStartPageRedesignQrAndLoy: Boolean,
    val expLoyRedesignStartpage: Boolean,
    val expBannerUnauthorizedUser: Boolean,
    val bottomSpase: Int,
    val runtimeBrandSwitchViewState: RuntimeBrandSwitchViewState,

    val showSubscriptionEntry: Boolean
)
