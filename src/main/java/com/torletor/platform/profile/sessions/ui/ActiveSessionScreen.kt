/*
 * Renders the active-sessions screen in Compose. ActiveSessionScreen collects the view model's
 * state and turns each ActiveSessionIntent into an ActiveSessionsEffect sent to viewModel.model;
 * every composable below it only emits intents through the onIntent callback.
 * ActiveSessionScreenContent wraps a Scaffold in a modal hint bottom sheet and creates one
 * CoroutineScope and one ModalBottomSheetState, which it shares with the app bar (which opens the
 * sheet) and the sheet (which closes it). The body shows a full-screen error whenever errorState
 * is non-null, and otherwise the session list, where logout progress is tracked per session guid.
 */
package com.torletor.platform.profile.sessions.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lansatec.core.error.android.error.ErrorScreen
import com.lansatec.core.error.errors.composite.CompositeErrorType
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R
import com.torletor.kmp.profile.sessions.mvi.ActiveSessionsEffect
import com.torletor.platform.profile.sessions.ActiveSessionViewModel
import com.torletor.platform.profile.sessions.intent.ActiveSessionIntent
import com.torletor.platform.profile.sessions.viewstate.ActiveSessionErrorViewState
import com.torletor.platform.profile.sessions.viewstate.ActiveSessionViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.BottomSheetData
import com.torletor.uikit.components.BottomSheetUiKit
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Texts
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun ActiveSessionScreen(viewModel: ActiveSessionViewModel) {
    // collectAsState subscribes to uiState and recomposes the screen each time it emits a new
    // value; the delegated property always reads the latest value.
    val uiState: ActiveSessionViewState by viewModel.uiState.collectAsState()
    // Each intent maps to exactly one effect on viewModel.model. The `when` is used as a value with no
    // else branch, so adding an intent subtype will not compile until it is mapped here.
    ActiveSessionScreenContent(
        state = uiState,
        onIntent = { intent: ActiveSessionIntent ->
            val effect: ActiveSessionsEffect = when(intent) {
                is ActiveSessionIntent.Back -> ActiveSessionsEffect.Navigation.Back
                is ActiveSessionIntent.LogoutOne -> ActiveSessionsEffect.Logout.One(intent.guid)
                is ActiveSessionIntent.LogoutAll -> ActiveSessionsEffect.Logout.All
                is ActiveSessionIntent.Refresh -> ActiveSessionsEffect.Refresh
            }
            viewModel.model.effect(effect)
        })
}

@Composable
@OptIn(ExperimentalMaterialApi::class)
fun ActiveSessionScreenContent(
    state: ActiveSessionViewState,
    onIntent: (ActiveSessionIntent) -> Unit
) {
    // The scope and sheet state are remembered here, above both AppBar and HintBottomSheet, so the
    // help icon and the sheet's own buttons act on the same sheet. show and hide are suspend
    // functions, so each caller launches them in this scope.
    val coroutineScope = rememberCoroutineScope()
    val bottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden
    )

    UIKitTheme(false) {
        // The sheet wraps the whole Scaffold, so when shown it overlays both the app bar and the
        // body.
        HintBottomSheet(
            coroutineScope = coroutineScope,
            bottomSheetState = bottomSheetState,
            content = {
                Scaffold(
                    modifier = Modifier
                        .semantics { testTagsAsResourceId = true },
                    topBar = {
                        AppBar(
                            coroutineScope = coroutineScope,
                            bottomSheetState = bottomSheetState,
                            onIntent = onIntent
                        )
                    },
                    backgroundColor = LocalAppColors.current.backgroundPrimary,
                    content = {
                        state.errorState?.let {
                            // While errorState is non-null the list is not drawn at all, even if
                            // sessions are present. isLoadingProgress drives the loading state of
                            // the error screen's retry button.
                            FullScreenError(
                                errorState = it,
                                isLoadingProgress = state.isLoadingProgress,
                                onIntent = onIntent
                            )
                        } ?: DrawActiveSessionList(
                            state = state,
                            onIntent = onIntent
                        )
                    }
                )
            }
        )
    }


}

@Composable
@OptIn(ExperimentalMaterialApi::class)
fun AppBar(
    coroutineScope: CoroutineScope,
    bottomSheetState: ModalBottomSheetState,
    onIntent: (ActiveSessionIntent) -> Unit
) {
    // The help icon only opens the hint sheet and emits no intent. Back navigation goes through
    // onIntent, so the view model handles it as ActiveSessionsEffect.Navigation.Back.
    LentaAppBar(
        modifier = Modifier.testTag("ActiveSessionsToolbar"),
        title = stringResource(R.string.lp_profile_sessions_active),
        actions = {
            Icon(
                modifier = Modifier
                    .padding(end = 16.dp)
                    .clip(CircleShape)
                    .clickable { coroutineScope.launch { bottomSheetState.show() } }
                    .testTag("ActiveSessionsToolbarIcon"),
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_help_stroke_24),
                contentDescription = stringResource(R.string.lp_core_uikit_a11y_info_button),
                tint = LocalAppColors.current.mainPrimary
            )
        },
        navigationAction = NavigationAction.Back(onBackClick = {
            onIntent(ActiveSessionIntent.Back)
        })
    )
}

/**
 * Builds the list in a fixed order: the current session, a header, the other sessions, then the
 * logout-all button. For example, with no other sessions only the current session appears; with
 * one there is a header and one row but no button; with three there is a header, three rows and
 * the button.
 */
@Composable
@Suppress("LongMethod")
fun DrawActiveSessionList(
    state: ActiveSessionViewState,
    onIntent: (ActiveSessionIntent) -> Unit
) {
    LazyColumn {
        val currentSession = state.currentSession
        val activeSessions = state.activeSessions
        // The current session row gets no logout callback, so this screen offers no way to end it.
        if (currentSession != null) {
            item {
                Spacer(modifier = Modifier.height(12.dp))
                ActiveSessionContent(
                    session = currentSession
                )
            }
        }
        // return@LazyColumn leaves only the builder lambda. The current session item already added
        // stays, while the header and the logout-all button are skipped.
        if (activeSessions.isEmpty()) return@LazyColumn
        item {
            Text(
                modifier = Modifier.padding(
                    vertical = 12.dp,
                    horizontal = 16.dp
                ),
                text = stringResource(R.string.lp_profile_button_sessions_active),
                color = LocalAppColors.current.textPrimary
            )
        }
        // Rows are keyed by guid so each row keeps its identity when a session is removed after
        // logout. Guids must be unique within the list, because LazyColumn throws on duplicate
        // keys.
        items(
            count = activeSessions.size,
            key = { activeSessions[it].guid }
        ) { index ->
            val sessionModel = activeSessions[index]
            // Both flags come from the same set membership, so a row shows either the logout
            // action or the progress indicator, never both. If guid "a" is in
            // logoutSessionsProgress, row a gets showLogout=false and inProgress=true.
            val isLogoutEnable = sessionModel.guid !in state.logoutSessionsProgress
            val isLogout = sessionModel.guid in state.logoutSessionsProgress
            ActiveSessionContent(
                session = sessionModel,
                showLogout = isLogoutEnable,
                inProgress = isLogout,
                onLogoutClick = {
                    onIntent(
                        ActiveSessionIntent.LogoutOne(sessionModel.guid)
                    )
                }
            )
        }
        // The logout-all button appears only when there are at least two other sessions. With
        // exactly one, only that row's own logout is offered. Its spinner follows
        // isLogoutProgress, which is separate from the per-row progress set.
        if (activeSessions.size > 1) {
            item {
                Buttons.SecondaryButton(
                    modifier = Modifier
                        .padding(LocalAppDimens.current.largeSpacing)
                        .testTag("ActiveSessionsLogoutFromAllDevicesButton"),
                    text = stringResource(R.string.lp_profile_button_all_sessions_logout),
                    isLoading = state.isLogoutProgress,
                    onClick = {
                        onIntent(ActiveSessionIntent.LogoutAll)
                    }
                )
            }
        }
    }
}

@Composable
fun FullScreenError(
    errorState: ActiveSessionErrorViewState,
    isLoadingProgress: Boolean,
    onIntent: (ActiveSessionIntent) -> Unit
) {
    // Only Waf and Common have a screen. Any other error type renders nothing, and because
    // ActiveSessionScreenContent skips the list while errorState is set, the body stays empty.
    when (errorState.errorType) {
        is CompositeErrorType.Waf -> {
            // The Waf case uses fixed resource strings and ignores errorState's title and
            // subTitle.
            ErrorScreen(
                title = stringResource(R.string.lp_core_error_android_error_no_connection_title),
                subtitle = stringResource(R.string.lp_core_error_android_server_error_subtitle),
                buttonText = stringResource(R.string.lp_core_error_android_error_error_btn_text),
                isLoading = isLoadingProgress
            ) {
                // Both error screens retry with Refresh, which ActiveSessionScreen maps to
                // ActiveSessionsEffect.Refresh.
                onIntent(ActiveSessionIntent.Refresh)
            }
        }
        is CompositeErrorType.Common -> {
            // The Common case shows errorState's own title and subTitle, with a fixed button
            // label.
            ErrorScreen(
                title = errorState.title,
                subtitle = errorState.subTitle,
                buttonText = stringResource(R.string.lp_profile_update),
                isLoading = isLoadingProgress
            ) {
                onIntent(ActiveSessionIntent.Refresh)
            }
        }
        else -> Unit
    }
}

@Composable
@OptIn(ExperimentalMaterialApi::class)
fun HintBottomSheet(
    coroutineScope: CoroutineScope,
    bottomSheetState: ModalBottomSheetState,
    content: @Composable () -> Unit
) {
    // The sheet shows a hint text and a confirm button. Both that button and the close action hide
    // the sheet through the shared state, and the wrapped screen content is passed through
    // unchanged.
    BottomSheetUiKit(
        sheetState = bottomSheetState,
        data = BottomSheetData(
            title = "",
            content = {
                Texts.BodyMedium(
                    modifier = Modifier.padding(
                        start = 16.dp,
                        end = 16.dp,
                        bottom = 28.dp
                    ),
                    text = stringResource(R.string.lp_profile_hint_active_sessions),
                    lineHeight = 20.8.sp
                )
                Buttons.PrimaryButton(
                    modifier = Modifier.padding(
                        start = 16.dp,
                        end = 16.dp,
                        bottom = 8.dp
                    ),
                    text = stringResource(R.string.lp_profile_it_is_clear),
                    onClick = {
                        coroutineScope.launch {
                            // hide suspends until the sheet's animation finishes, so it runs in
                            // the caller's scope and not in the click handler itself.
                            bottomSheetState.hide()
                        }
                    }
                )
            }
        ),
        content = { content() },
        onCloseClick = {
            coroutineScope.launch {
                bottomSheetState.hide()
            }
        }
    )
}
