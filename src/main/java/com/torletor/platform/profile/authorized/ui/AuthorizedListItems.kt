package com.torletor.platform.profile.authorized.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import com.icemobile.lenta.prod.R
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.profile.authorized.intent.AuthorizedIntent
import com.torletor.platform.profile.authorized.viewstate.AuthorizedViewState

@OptIn(ExperimentalFoundationApi::class)
internal fun AuthorizedListItems(
    state: AuthorizedViewState,
    factory: LoyaltySectionFactory,
    provider: BrandConfigProvider,
    onboardBounds: MutableState<OnBoardComposeState?>,
    cornerRadius: CornerRadius,
    function: (AuthorizedIntent) -> Unit,
    count: Int?,
    preferencesBounds: MutableState<Rect?>,
    density: Density,
): LazyListScope.() -> Unit = {
    stickyHeader {
        LentaAppBar(
            title = stringResource(R.string.lp_profile_profile),
            navigationAction = if (state.isClNewTabBar) NavigationAction.Back(BackClick(function)) else NavigationAction.Empty,
            actions = { NotificationsSlot(state, function) },
        )
    }
    if (state.isAddEmailRequestVisible) {
        item(key = "ADD_EMAIL_REQUEST_KEY") { AddEmailRequestSection(function, state.user) }
    } else {
        val user = state.user
        if (user != null) {
            item { UserDataCell(function, user) }
        } else {
            item { UserDataCellFailed(function) }
        }
    }
    if (state.isStoriesEnabled) {
        item(content = ComposableSingletonsAuthorizedScreenKt.storiesSlot)
    }
    factory.render(this, state, provider, onboardBounds, cornerRadius, function)
    val config = provider.profile()
    if (state.refferalPromo != null) {
        item(key = "PROMOCODE_REFERAL_BANNER_KEY") { RefferalPromo(state, function) }
    }
    item { OrdersHistoryCell(function, config.supportsOmniOrdersHistoryTitle) }
    item { MyAddressesCell(state.address, function) }
    item { MyChoiceCell(function) }
    item { PaymentMethodsCell(function) }
    item { NotificationsCellSlot(count, function) }
    item { SettingsCell(function) }
    if (state.isUserPreferencesVisible) {
        item {
            UserPreferences(
                modifier = Modifier.onGloballyPositioned(ExpandedBoundsCapture(preferencesBounds, density)),
                onIntent = function,
                isEnabled = !state.isUserPreferencesOnboardingVisible,
            )
        }
    }
    if (config.supportsVacancies) {
        item { Vacancies(function) }
    }
    item { AboutCell(function) }
    item { FooterButtons(state.bottomSheetState.supportViewState, function) }
}
