/*
 * Builds the unauthorized profile screen's view state from the shared-module state by combining it
 * with a caller-supplied bottom sheet state, a feature toggle and the brand's profile config.
 */
package com.torletor.platform.profile.unauthorized.viewstate

import com.torletor.kmp.profile.unauthorized.mvi.UnAuthorizedState
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.profile.authorized.viewstate.NotificationsViewState
import com.torletor.platform.profile.unauthorized.viewstate.UnAuthorizedViewState.BottomSheetState
import com.torletor.platform.toggle.TogglesRepository

/**
 * The tab bar flag is true only when both the toggle and the brand profile allow it;
 * notificationsEnabled fills the middle notifications flag, and the other two are fixed to false.
 */
fun UnAuthorizedState.toViewState(
    bottomSheetState: BottomSheetState,
    toggles: TogglesRepository,
    brandConfigProvider: BrandConfigProvider,
) = UnAuthorizedViewState(
    notificationsViewState = NotificationsViewState(
        false,
        notificationsEnabled,
        false,
    ),
    bottomSheetState = bottomSheetState,
    isClNewTabBar = toggles.expClNewTapbar() &&
        brandConfigProvider.profile().supportsClNewTabBar,
    newbieBannerShown = newbieBannerShown,
)
