/*
 * Renders the notifications list screen in Compose. The ViewModel's state flow is collected and
 * passed down, and every user action goes back through one callback as a NotificationsListIntent.
 * Content owns a bottom sheet scaffold whose position is kept in step both ways: sheet state
 * changes are reported as intents, and new view states expand or collapse the sheet. The body
 * shows an app bar with section chips, then an empty, loading, error or content view chosen in a
 * fixed priority order. Lifecycle changes and back presses also become intents.
 */
package com.torletor.platform.notifications.list.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R
import com.torletor.platform.notifications.SectionType
import com.torletor.platform.notifications.list.NotificationsListViewModel
import com.torletor.platform.notifications.list.intent.NotificationsListIntent
import com.torletor.platform.notifications.list.ui.content.BottomSheetContent
import com.torletor.platform.notifications.list.ui.content.DrawContent
import com.torletor.platform.notifications.list.ui.content.DrawEmpty
import com.torletor.platform.notifications.list.ui.content.DrawError
import com.torletor.platform.notifications.list.ui.content.DrawLoading
import com.torletor.platform.notifications.list.viewstate.NotificationsListViewState
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.torletor.platform.view.state.android.LifecycleObserver
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Chips
import com.torletor.uikit.components.ChipsData
import com.torletor.uikit.components.ChipsState

import kotlinx.coroutines.launch

@Composable
internal fun ListScreenContent(model: NotificationsListViewModel) {
    // Each lifecycle state change is forwarded to the model as an intent, so the model can react
    // to the screen being shown or hidden.
    LifecycleObserver { state -> model.accept(NotificationsListIntent.LifecycleChanged(state)) }
    // collectAsState recomposes this function whenever the flow emits, and each new view state is
    // handed to Content.
    val viewState by model.uiState.collectAsState()
    Content(viewState, model::accept)
}

@Composable
internal fun Content(
    state: NotificationsListViewState,
    onIntent: (NotificationsListIntent) -> Unit
) {
    val scaffoldState = rememberBottomSheetScaffoldState(
        bottomSheetState = rememberBottomSheetState(
            initialValue = BottomSheetValue.Collapsed,
            confirmStateChange = {
                onIntent(NotificationsListIntent.BottomSheetState(it == BottomSheetValue.Expanded))
                it != BottomSheetValue.Collapsed
            }
        )
    )
    // Keeps the sheet position in line with the view state
    LaunchedEffect(state) {
        // Reruns for each new view state and acts only when the sheet disagrees with it. For
        // example, showBottomSheet true while the sheet is Collapsed leads to expand(). Because
        // the check is != true, a null showBottomSheet counts as hidden.
        when {
            state.showBottomSheet == true && scaffoldState.bottomSheetState.currentValue == BottomSheetValue.Collapsed -> {
                // The animation runs in a child coroutine of this effect, so it is cancelled when
                // a newer state restarts the effect.
                launch {
                    scaffoldState.bottomSheetState.expand()
                }
            }
            state.showBottomSheet != true && scaffoldState.bottomSheetState.currentValue == BottomSheetValue.Expanded -> {
                launch {
                    scaffoldState.bottomSheetState.collapse()
                }
            }
        }
    }

    // The system back handler and the app bar arrow share this lambda, so both send the same Back
    // intent.
    val onBack = { onIntent(NotificationsListIntent.Back) }
    LifecycleFixedBackHandler { onBack() }
    UIKitTheme {
        DefaultApplicationBackground {
            BottomSheetScaffold(
                sheetPeekHeight = 0.dp,
                sheetShape = LocalAppShapes.current.bottomSheetShape,
                scaffoldState = scaffoldState,
                sheetContent = { BottomSheetContent(onIntent) },
                backgroundColor = LocalAppColors.current.backgroundPrimary,
                content = {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Column(
                            modifier = Modifier.fillMaxSize(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            AppBar(onIntent, state, onBack)
                            // The order of these branches sets priority. A state that is both
                            // empty and loading shows the empty view, and an error is drawn only
                            // when the state is neither empty nor loading.
                            when {
                                state.isEmpty -> DrawEmpty(state, onIntent)
                                state.isLoading -> DrawLoading()
                                state.fullscreenError != null -> DrawError(state, onIntent)
                                else -> DrawContent(state, onIntent)
                            }
                        }
                    }
                }
            )
        }
    }
}

@Composable
internal fun AppBar(
    onIntent: (NotificationsListIntent) -> Unit,
    state: NotificationsListViewState,
    onBack: () -> Unit
) {
    LentaAppBar(
        title = stringResource(id = R.string.lp_notifications_list_title),
        navigationAction = NavigationAction.Back(onBack),
        content = { ChipsListContent(onIntent, state) }
    )
}

@Composable
internal fun ChipsListContent(
    onIntent: (NotificationsListIntent) -> Unit,
    state: NotificationsListViewState
) {
    // The order of this list is the order of the chips. Each pair links a section with the string
    // resource for its label.
    val list = listOf(
        SectionType.ALL to R.string.lp_notifications_all,
        SectionType.ACTIONS to R.string.lp_notifications_actions,
        SectionType.PROMOCODES to R.string.lp_notifications_promocodes,
        SectionType.ORDERS to R.string.lp_notifications_orders
    )
    // The list is rebuilt on every recomposition, but its pairs compare equal by value. So the
    // remembered count stays 4 and is not recomputed.
    val count = remember(list) { list.size }
    LazyRow(
        modifier = Modifier.testTag("ChipsRow"),
        contentPadding = PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The key joins the pair's text with its index, for example "(ALL, …):0" for the first
        // chip, so each of the four chips gets a distinct key.
        items(count = count, key = { "${list[it]}:$it" }) { index ->
            Chips(
                modifier = Modifier
                    .testTag("ChipsRow")
                    .defaultMinSize(minHeight = 32.dp),
                state = ChipsState.Content(
                    ChipsData(
                        chipsText = stringResource(id = list[index].second),
                        isChipsSelected = state.section == list[index].first
                    )
                ),
                onClick = { onIntent(NotificationsListIntent.SelectSection(list[index].first)) }
            )
        }
    }
}
