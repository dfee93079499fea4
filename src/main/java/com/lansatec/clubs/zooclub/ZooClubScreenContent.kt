package com.lansatec.clubs.zooclub

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.lansatec.clubs.zooclub.content.EntryButton
import com.lansatec.clubs.zooclub.content.ExitButton
import com.lansatec.clubs.zooclub.content.FaqButton
import com.lansatec.clubs.zooclub.content.HasPetBottomSheet
import com.lansatec.clubs.zooclub.content.LeaveZooClubDialog
import com.lansatec.clubs.zooclub.content.MainBanner
import com.lansatec.clubs.zooclub.content.statusblock.StatusConfigurableBlock
import com.lansatec.clubs.zooclub.mvi.ZooClubEffect
import com.lansatec.clubs.zooclub.viewstate.ZooClubStatusDataViewState
import com.lansatec.core.coroutine.extensions.map
import com.lansatec.core.ui.components.AnimateCustomTitleAppBar
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.lansatec.core.ui.components.NavigationAction
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.scroll.rememberForeverLazyListState

@Composable
internal fun ZooClubScreenContent(viewModel: ZooClubViewModel) {
    val scope = rememberCoroutineScope()
    val stateFlow = remember {
        viewModel.stateFlow.map(scope, viewModel.stateToViewStateMapper)
    }
    val state by stateFlow.collectAsState()
    val listState = viewModel.scrollStates.rememberForeverLazyListState()
    ZooClubScreenContent(
        state = state,
        onEffect = remember { { effect: ZooClubEffect -> viewModel.dependencies.interactor.effect(effect) } },
        listState = listState,
    )
}

@Composable
internal fun ZooClubScreenContent(
    state: ZooClubViewState,
    onEffect: (ZooClubEffect) -> Unit,
    listState: LazyListState,
) {
    UIKitTheme(false) {
        DefaultApplicationBackground {
            ZooClubScreenBody(
                state = state,
                onEffect = onEffect,
                lazyListState = listState,
            )
        }
    }
}

internal fun ZooClubLazyItemsContent(
    lazyListState: LazyListState,
    indexState: MutableIntState,
    alphaState: MutableState<Float>,
    rectState: MutableState<Rect?>,
    state: ZooClubViewState,
    onEffect: (ZooClubEffect) -> Unit,
    items: (LazyListScope.() -> Unit),
): LazyListScope.() -> Unit = {
    item {
        val scrollOffset = if (lazyListState.firstVisibleItemIndex == 0) {
            lazyListState.firstVisibleItemScrollOffset
        } else {
            indexState.intValue
        }
        Box(modifier = Modifier.onSizeChanged(remember { ScrollOffsetUpdater(indexState) })) {
            MainBanner(alphaState.value, scrollOffset, state.statusDataViewState)
        }
    }
    item(key = "ZOO_CLUB_SHEET_TOP") {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(20.dp)
                .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                .background(LocalAppColors.current.backgroundPrimary)
                .onGloballyPositioned(remember { YPositionReporter { alphaState.value = it } })
                .onGloballyPositioned(remember { BoundsReporter { rectState.value = it } })
        )
    }
    item {
        StatusConfigurableBlock(
            context = LocalContext.current,
            state = state.statusDataViewState,
            onBoundsChanged = { rectState.value = it },
            onEffect = onEffect,
        )
    }
    if (state.statusDataViewState.statusBlockConfig != ZooClubStatusDataViewState.StatusBlockConfig.UNAVAILABLE) {
        items()
    }
    item {
        FaqButton(state.statusDataViewState.clubMemberElementsIsVisible, onEffect)
    }
    item {
        ExitButton(state.statusDataViewState.clubMemberElementsIsVisible, onEffect)
    }
}

@Composable
internal fun AppBar(
    isMemberElementsVisible: Boolean,
    isLimitedElementsIsVisible: Boolean,
    alphaState: Float,
    appBarRectState: Rect?,
    onEffect: (ZooClubEffect) -> Unit,
) {
    val limitOffsetPx = with(LocalDensity.current) { 60.dp.toPx() }
    val isTitleVisible = appBarRectState?.top?.let { it < limitOffsetPx } == true
    AnimatedVisibility(
        visible = isMemberElementsVisible || isLimitedElementsIsVisible,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        AnimateCustomTitleAppBar(
            visible = isTitleVisible,
            title = stringResource(R.string.zoo_club_title),
            navigationAction = NavigationAction.Back(onBackClick = { onEffect(ZooClubEffect.Navigation.Back) }),
        )
    }
}

@Composable
internal fun BottomButtons(state: ZooClubViewState, onEffect: (ZooClubEffect) -> Unit) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.BottomCenter,
    ) {
        EntryButton(state.entryButtonViewState, onEffect)
    }
}

@Composable
internal fun Dialogs(state: ZooClubViewState, onEffect: (ZooClubEffect) -> Unit) {
    LeaveZooClubDialog(
        isVisible = state.leaveViewState.leaveDialogIsShow,
        onConfirm = {
            onEffect(ZooClubEffect.LeavingProcess.HideDialog)
            onEffect(ZooClubEffect.LeavingProcess.Leave)
        },
        onDismiss = { onEffect(ZooClubEffect.LeavingProcess.HideDialog) },
    )
    HasPetBottomSheet(
        isShow = state.hasPetBottomSheetViewState.isShow,
        enabled = !state.hasPetBottomSheetViewState.isButtonsLoading,
        onEffect = onEffect,
    )
}
