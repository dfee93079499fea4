/*
 * Draws the developer settings screen inside the default background: an app bar, then either a
 * loading indicator or the tabbed content. The selected tab index lives in remembered Compose
 * state and decides which app bar and which top banner or save button appear. ShowSuccessContent
 * receives that index, a setter for it, the shared bottom sheet state, the view state, the scope
 * and onEffect. Closing, saving and tab actions all report back through onEffect.
 */
package com.torletor.platform.profile.developsettings.android

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.lansatec.core.ui.components.CustomTitleAppBar
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R
import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsEffect
import com.torletor.uikit.LocalAppDimens
import kotlinx.coroutines.CoroutineScope

/**
 * Компонент отображения контента настроек разработчика приложения.
 */
class DevelopSettingsBackgroundLambda(
    private val onEffect: (DevelopSettingsEffect) -> Unit,
    private val state: DevelopSettingsViewState,
    private val scope: CoroutineScope,
) : @Composable () -> Unit {

    @Composable
    override fun invoke(): Unit = DefaultApplicationBackground {
        val context = LocalContext.current

        // Index into DevSettingsTabs.entries that starts at 0, the first entry, and survives
        // recomposition but not leaving the composition.
        val selectedTabIndex = remember { mutableIntStateOf(0) }

        // Looked up on every recomposition, and an index outside entries would throw, so only
        // valid indices may be stored.
        val selectedTab = DevSettingsTabs.entries[selectedTabIndex.intValue]

        // Starts hidden, and confirmValueChange rejects every move to HalfExpanded, so the sheet
        // never settles half expanded.
        val bottomSheetHalfExpandedState = rememberModalBottomSheetState(
            ModalBottomSheetValue.Hidden,
            confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded }
        )

        val isSandboxTab = selectedTab == DevSettingsTabs.WS_SANDBOX

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The sandbox tab gets a custom title bar instead of the standard one. Both close
            // actions are remembered per onEffect, so a new instance is built only when the
            // callback changes.
            if (isSandboxTab) {
                val onClose = remember(onEffect) {
                    DevelopSettingsScreenKtExternalSyntheticLambda19(onEffect)
                }
                CustomTitleAppBar(
                    navigationAction = NavigationAction.Close(onClose),
                    title = {
                        SandboxTitle()
                    }
                )
            } else {
                // The standard bar shows the settings title with the app package name as its
                // subtitle.
                LentaAppBar(
                    title = stringResource(id = R.string.lp_profile_developer_settings_title),
                    subtitle = context.packageName,
                    navigationAction = NavigationAction.Close(
                        remember(onEffect) {
                            DevelopSettingsScreenKtExternalSyntheticLambda19(onEffect)
                        }
                    ),
                )
            }
            // While loading, only the indicator is shown below the bar, with no banner, button or
            // tabs.
            if (state.isLoading) DevelopSettingsLoading()
            else Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                val isMocksTab = selectedTab == DevSettingsTabs.MOCKS
                // The mocks tab gets the no-restart banner, the sandbox tab gets nothing, and
                // every other tab gets the save button pinned to the top center.
                if (isMocksTab) {
                    MocksNoRestartBanner(
                        modifier = Modifier.align(Alignment.TopCenter)
                    )
                } else if (!isSandboxTab) {
                    SaveSettingsButton(
                        modifier = Modifier
                            .padding(horizontal = LocalAppDimens.current.largeSpacing)
                            .align(Alignment.TopCenter),
                        onEffect = onEffect
                    )
                }
                ShowSuccessContent(
                    context = context,
                    selectedTabIndex = selectedTabIndex.intValue,
                    onTabSelected = remember { DevelopSettingsScreenKtExternalSyntheticLambda22(selectedTabIndex) },
                    state = state,
                    scope = scope,
                    modalState = bottomSheetHalfExpandedState,
                    onEffect = onEffect
                )
            }
        }
    }
}
