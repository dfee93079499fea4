/*
 * Holds the immutable data the unauthorized profile screen renders, with a nested sheet state for
 * open status, support content and an authorization request.
 */
package com.torletor.platform.profile.unauthorized.viewstate

import com.torletor.platform.profile.authorized.viewstate.NotificationsViewState
import com.torletor.platform.support.ui.SupportViewState

data class UnAuthorizedViewState(
    val notificationsViewState: NotificationsViewState,
    val bottomSheetState: BottomSheetState,
    val isClNewTabBar: Boolean,
    val newbieBannerShown: Boolean,
) {
    /**
     * The state mapper receives this as a parameter and passes it through unchanged.
     */
    data class BottomSheetState(
        val open: Boolean,
        val supportViewState: SupportViewState,
        val askedAuthorization: Boolean,
    )
}
