package com.torletor.platform.goods_action.legacy.content

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.lansatec.core.error.android.error.ErrorScreen
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.goods_action.legacy.ActionDetailViewModel
import com.torletor.platform.goods_action.legacy.ActionDetailViewState
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect
import com.torletor.platform.listing.android.ChipsListeners
import com.torletor.platform.listing.android.ChipsRow
import com.torletor.platform.listing.android.ListingViewStateWithListeners
import com.torletor.platform.listing.android.Placeholder
import com.torletor.platform.listing.android.listingItems
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalFoundationApi::class)
fun LazyListScope.actionDetailItems(
    headerHeightState: MutableState<Dp>,
    isImagePresent: Boolean,
    uiState: ActionDetailViewState,
    viewModel: ActionDetailViewModel,
    animationState: State<Color>,
    headerHeight: MutableState<Float>,
    animationProgress: MutableState<Float>,
    currentKind: DeliveryType?,
    hints: Map<DeliveryType, String>,
    backgroundColor: Color,
    listViewStateWithListeners: ListingViewStateWithListeners,
    scope: CoroutineScope,
    isScrollToEndOnSimilarEnabled: MutableState<Boolean>,
    painters: MaxiVerticalProductPreviewPainters,
) {
    item {
        ActionDetailHeader(headerHeightState, isImagePresent, uiState, viewModel, animationState, headerHeight)
    }
    if (currentKind != null) {
        item { ActionDetailDeliveryType(hints, currentKind) }
    } else {
        if (uiState.chipsViewState.isChipsVisible) {
            stickyHeader { ActionDetailChipsHeader(uiState, viewModel, scope) }
        }
        when (listViewStateWithListeners) {
            is ListingViewStateWithListeners.Items -> listingItems(
                viewStateWithListeners = listViewStateWithListeners,
                loadingAnimationState = animationState,
                itemsBackgroundColor = backgroundColor,
                maxiVerticalProductPreviewPainters = painters,
            )
            is ListingViewStateWithListeners.Placeholder -> item { GoalSectionPlaceholder(listViewStateWithListeners) }
            is ListingViewStateWithListeners.Error -> item { ActionDetailError(listViewStateWithListeners) }
        }
    }
}

@Composable
fun ActionDetailHeader(
    headerHeightState: MutableState<Dp>,
    isImagePresent: Boolean,
    uiState: ActionDetailViewState,
    viewModel: ActionDetailViewModel,
    animationState: State<Color>,
    titlePositionY: MutableState<Float>,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        if (isImagePresent) {
            Spacer(modifier = Modifier.height(headerHeightState.value))
        }
        PromoAction(
            modifier = Modifier,
            state = uiState.promoActionViewState,
            model = viewModel,
            colorAnimation = animationState,
            positionY = remember { mutableStateOf(0f) },
            iconPositionY = titlePositionY,
        )
    }
}

@Composable
fun ActionDetailDeliveryType(hints: Map<DeliveryType, String>, deliveryType: DeliveryType) {
    Texts.BodyMedium(
        text = hints[deliveryType] ?: "",
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalAppColors.current.backgroundPrimary)
            .padding(LocalAppDimens.current.largeSpacing),
    )
}

@Composable
fun ActionDetailChipsHeader(
    uiState: ActionDetailViewState,
    viewModel: ActionDetailViewModel,
    scope: CoroutineScope,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalAppColors.current.backgroundPrimary)
            .padding(top = LocalAppDimens.current.mediumSpacing),
    ) {
        ChipsRow(
            state = uiState.chipsViewState,
            chipsListeners = ChipsListeners(
                onChipsSelect = { item, _ ->
                    viewModel.effect(ActionDetailEffect.Chips.Select(item.chipsId, item.chips.text))
                },
                onExpandClick = {},
                onCollapseClick = {},
            ),
            coroutineScope = scope,
            chipsLazyListState = rememberLazyListState(),
        )
    }
}

@Composable
fun GoalSectionPlaceholder(state: ListingViewStateWithListeners.Placeholder) {
    Placeholder(placeholder = state)
}

@Composable
fun ActionDetailError(state: ListingViewStateWithListeners.Error) {
    ErrorScreen(
        modifier = Modifier
            .height(420.dp)
            .background(LocalAppColors.current.backgroundPrimary),
        title = state.viewState.title,
        subtitle = state.viewState.subtitle,
        buttonText = stringResource(R.string.lp_core_listing_android_update),
        isLoading = state.viewState.isLoading,
        onAction = state.listeners.onClick,
    )
}
