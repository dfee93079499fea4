/*
 * Shows the developer-settings screen: a tabbed Compose UI for servers, toggles, mocks, prefs and
 * a websocket sandbox. DevelopSettingsScreen gets a DevelopSettingsViewModel, maps its uiState
 * into a DevelopSettingsViewState and passes that state down together with an onEffect callback.
 * Every user action goes back up as a DevelopSettingsEffect handed to model.onEffect.
 * DevelopSettingsScreenContent holds the selected tab index and one ModalBottomSheetState. It
 * shares that sheet state, and the coroutine scope created at the top, with ServersList and
 * CustomUrlBottomSheet. When the view state reports needRestart as true, the screen calls onClose.
 */
package com.torletor.platform.profile.developsettings.android

import android.app.Application
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lansatec.core.coroutine.extensions.map
import com.lansatec.core.feature.getComponent
import com.lansatec.core.ui.components.CustomTitleAppBar
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R
import androidx.compose.material.Text
import androidx.compose.material.OutlinedTextField
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.BoxScope
import com.torletor.platform.profile.ProfileApi
import com.torletor.platform.profile.developsettings.android.ui.DeviceData
import com.torletor.platform.profile.developsettings.android.ui.GBEnvironmentTabs
import com.torletor.platform.profile.developsettings.android.ui.Mocks
import com.torletor.platform.profile.developsettings.android.ui.Prefs
import com.torletor.platform.profile.developsettings.android.ui.ServersList
import com.torletor.platform.profile.developsettings.android.ui.Toggles
import com.torletor.platform.profile.developsettings.android.ui.WsSandbox
import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.BottomSheetData
import com.torletor.uikit.components.BottomSheetUiKit
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Tabs
import com.torletor.uikit.components.Texts
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun DevelopSettingsScreen(
    factory: DevelopSettingsModelFactory = LocalContext.current.let { context ->
        remember {
            DevelopSettingsModelFactory(
                (context.applicationContext as Application).getComponent(ProfileApi::class.java)
                    .developSettingsComponentFactory
            )
        }
    },
    model: DevelopSettingsViewModel = viewModel(factory = factory),
    onClose: () -> Unit
) {
    val scope = rememberCoroutineScope()
    // remember keeps a single mapped flow across recompositions, so collectAsState does not
    // subscribe again on every pass. collectAsState takes no initial value here, which means map
    // has to return a StateFlow that already holds a view state.
    val state by remember {
        model.uiState.map(scope, model.stateToViewStateMapper)
    }.collectAsState()
    // This lambda is cached with no keys, so child composables always receive the same reference
    // and are not recomposed because of a new callback.
    val handleEffect = remember {
        { effect: DevelopSettingsEffect ->
            model.onEffect(effect)
        }
    }

    DevelopSettingsScreenContent(
        state = state,
        onEffect = handleEffect,
        scope = scope
    )

    // The effect restarts whenever needRestart changes. needRestart is nullable, so null and false
    // do nothing, and only true closes the screen.
    LaunchedEffect(state.needRestart) {
        if (state.needRestart == true) onClose()
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DevelopSettingsScreenContent(
    state: DevelopSettingsViewState,
    onEffect: (DevelopSettingsEffect) -> Unit,
    scope: CoroutineScope
) {
    UIKitTheme(false) {
        val context = LocalContext.current
        // Index 0 selects the first declared DevSettingsTabs entry. Plain remember is used, so the
        // selection is kept across recompositions but not across a configuration change.
        var selectedTabIndex by remember { mutableIntStateOf(0) }
        // The sheet starts hidden, and skipHalfExpanded means it only switches between hidden and
        // fully expanded.
        val modalState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            skipHalfExpanded = true
        )
        // The position of each enum entry is its tab index. Reordering DevSettingsTabs therefore
        // changes which tab index 0 opens and how the tab row is ordered.
        val selectedTab = DevSettingsTabs.entries[selectedTabIndex]
        val isSandboxTab = selectedTab == DevSettingsTabs.WS_SANDBOX
        DefaultApplicationBackground {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The close handler is remembered per onEffect, so both app-bar variants share one
                // instance until the callback changes.
                val onClose = remember(onEffect) { DevelopSettingsScreenKtExternalSyntheticLambda19(onEffect) }
                // The sandbox tab swaps the standard app bar, which shows the title and package
                // name, for a custom bar whose title is SandboxTitle.
                if (isSandboxTab) {
                    CustomTitleAppBar(
                        navigationAction = NavigationAction.Close(onClose),
                        title = { SandboxTitle() }
                    )
                } else {
                    LentaAppBar(
                        title = stringResource(id = R.string.lp_profile_developer_settings_title),
                        subtitle = context.packageName,
                        navigationAction = NavigationAction.Close(onClose),
                    )
                }
                // While loading, the spinner replaces the whole body, including the tabs, the save
                // button and the bottom sheet.
                if (state.isLoading) DevelopSettingsLoading()
                else Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // These overlays sit at the top of the Box, and ShowSuccessContent is drawn
                    // after them. For every tab except WS_SANDBOX, ShowSuccessContent pushes its
                    // content down by buttonHeight so the tabs start below the overlay.
                    if (selectedTab == DevSettingsTabs.MOCKS) {
                        MocksNoRestartBanner(modifier = Modifier.align(Alignment.TopCenter))
                    } else if (!isSandboxTab) {
                        SaveSettingsButton(
                            modifier = Modifier
                                .padding(horizontal = LocalAppDimens.current.largeSpacing)
                                .align(Alignment.TopCenter),
                            onEffect = onEffect
                        )
                    }
                    // The tab index setter is passed down, so tab clicks inside ShowSuccessContent
                    // update the state owned here and trigger recomposition.
                    ShowSuccessContent(
                        context,
                        state,
                        selectedTabIndex,
                        { selectedTabIndex = it },
                        scope,
                        modalState,
                        onEffect
                    )
                }
            }
        }
    }
}

@Composable
internal fun DevelopSettingsLoading() {
    // Centers a loader sized and colored by the UI kit's dimens and colors.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(
            modifier = Modifier
                .size(LocalAppDimens.current.buttonLoaderSize)
                .align(Alignment.Center),
            color = LocalAppColors.current.mainPrimary,
            strokeWidth = LocalAppDimens.current.loaderStrokeWidth
        )
    }
}

@Composable
fun MocksNoRestartBanner(modifier: Modifier) {
    // A full-width strip 52dp high with a translucent background, centering a footnote text. It is
    // shown only on the MOCKS tab, in place of the save button.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = LocalAppColors.current.translucentBlack80,
                shape = RectangleShape
            )
            .padding(horizontal = 16.dp)
            .height(52.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Texts.FootnoteBold(
            stringResource(R.string.lp_profile_developer_settings_mocks_no_restart),
            color = LocalAppColors.current.textTertiary
        )
    }

}

@Composable
fun SaveSettingsButton(modifier: Modifier, onEffect: (DevelopSettingsEffect) -> Unit) {
    // Sends SaveSettings through onEffect. It appears on the SERVERS, TOGGLES and PREFS tabs.
    Buttons.PrimaryButton(
        modifier = modifier,
        text = stringResource(R.string.lp_profile_developer_settings_save),
        onClick = {
            onEffect(DevelopSettingsEffect.SaveSettings)
        }
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ShowSuccessContent(
    context: Context,
    state: DevelopSettingsViewState,
    selectedTabIndex: Int,
    onTabSelected: (Int) -> Unit,
    scope: CoroutineScope,
    modalState: ModalBottomSheetState,
    onEffect: (DevelopSettingsEffect) -> Unit
) {
    // Derives the same tab enum from the index that the caller used.
    val tabs = DevSettingsTabs.entries[selectedTabIndex]
    // The sandbox tab has no save button above it, so no space is reserved. On other tabs the
    // content starts buttonHeight down, below the button or banner.
    val topPadding = if (tabs == DevSettingsTabs.WS_SANDBOX) {
        0.dp
    } else {
        LocalAppDimens.current.buttonHeight
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = topPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The entries list is remembered once, so Tabs gets the same list instance on every pass.
        val tabEntries = remember { DevSettingsTabs.entries }
        val onTabClick = remember {
            { index: Int -> onTabSelected(index) }
        }
        Tabs(
            list = tabEntries,
            selectedIndex = selectedTabIndex,
            onTabClick = onTabClick,
            modifier = Modifier,
            content = tabContent()
        )
        // These scroll states are created outside the when, so each of these tabs keeps its scroll
        // position when the user switches away and back. The MOCKS branch creates its state inside
        // the branch, so its position starts again from the top each time that tab is opened.
        val serversScroll = rememberScrollState()
        val togglesScroll = rememberScrollState()
        val prefsScroll = rememberScrollState()
        when (tabs) {
            DevSettingsTabs.SERVERS -> {
                Column(
                    modifier = Modifier.verticalScroll(serversScroll),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // DeviceData gets the Context as well as the state. ServersList also gets the
                    // sheet state and scope shared with CustomUrlBottomSheet.
                    DeviceData(state, onEffect, context)
                    ServersList(state, modalState, scope, onEffect)
                }
            }

            DevSettingsTabs.TOGGLES -> {
                Column(
                    modifier = Modifier.verticalScroll(togglesScroll),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    GBEnvironmentTabs(state, onEffect)
                    Toggles(state, onEffect)
                }
            }

            DevSettingsTabs.MOCKS -> {
                Column(
                    modifier = Modifier.verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Mocks(state, onEffect)
                }
            }

            DevSettingsTabs.PREFS -> {
                Column(
                    modifier = Modifier.verticalScroll(prefsScroll),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Prefs(state, onEffect)
                }
            }

            DevSettingsTabs.WS_SANDBOX -> {
                // With a Unit key, this runs each time the sandbox branch enters composition.
                // Leaving the tab and coming back sends AttachListeners again.
                LaunchedEffect(Unit) {
                    onEffect(DevelopSettingsEffect.WsSandbox.AttachListeners)
                }
                WsSandbox(state, onEffect)
            }
        }
    }
    // The sheet is composed on every tab, after the content column. Whether it is visible depends
    // only on modalState.
    CustomUrlBottomSheet(state, modalState, scope, onEffect)

}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CustomUrlBottomSheet(
    state: DevelopSettingsViewState,
    modalState: ModalBottomSheetState,
    scope: CoroutineScope,
    onEffect: (DevelopSettingsEffect) -> Unit,
) {
    // hide is a suspend function, so it runs in the screen's scope. The lambda is rebuilt only
    // when the scope or the sheet state changes.
    val hideBottomSheet: () -> Unit = remember(scope, modalState) {
        { scope.launch { modalState.hide() } }
    }
    // The data is rebuilt on every recomposition, so the text fields always read the current
    // custom URLs from state.
    val bottomSheetData = BottomSheetData(
        title = stringResource(R.string.lp_profile_developer_settings_custom_url_title),
        content = customUrlContent(state, hideBottomSheet, onEffect),
    )
    BottomSheetUiKit(
        data = bottomSheetData,
        onCloseClick = remember(hideBottomSheet) {
            { hideBottomSheet() }
        },
        sheetState = modalState,
        content = customUrlTrailing()
    )
}

/**
 * Supplies the tab row's title slot, drawing each tab entry with TabTitle.
 */
private fun tabContent(): @Composable BoxScope.(DevSettingsTabs) -> Unit = { tab -> TabTitle(tab) }

/**
 * Builds the sheet body: a text field for the custom server URL, one for the API gateway URL, and
 * a save button. A null URL shows as an empty field through orEmpty. The save action receives the
 * state, onEffect and the sheet's hide callback.
 */
private fun customUrlContent(
    state: DevelopSettingsViewState,
    onClose: () -> Unit,
    onEffect: (DevelopSettingsEffect) -> Unit,
): @Composable ColumnScope.() -> Unit = {
    OutlinedTextField(
        value = state.customServerUrl.orEmpty(),
        onValueChange = CustomServerUrlChangedAction(onEffect),
        label = { Text(stringResource(R.string.lp_profile_developer_settings_custom_monolit_title)) },
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
    )
    OutlinedTextField(
        value = state.customApiGatewayServerUrl.orEmpty(),
        onValueChange = CustomApiGatewayServerUrlChangedAction(onEffect),
        label = { Text(stringResource(R.string.lp_profile_developer_settings_custom_agw_title)) },
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
    )
    Buttons.PrimaryButton(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        text = stringResource(R.string.lp_profile_developer_settings_save),
        onClick = SelectCustomServersAction(state, onEffect, onClose),
    )
}

/**
 * An empty content slot, so BottomSheetUiKit draws nothing extra in that position.
 */
private fun customUrlTrailing(): @Composable () -> Unit = {}
