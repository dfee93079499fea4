/*
 * Renders a CMS-built screen as a vertical stack of widgets, taking each entry from the view state
 * in list order and sending it to the composable for its variant. The outer box measures its own
 * pixel size once positioned and stores it in a saveable state. Only banner widgets receive that
 * state. The shared padding goes to headers and closable banners, and the event callback goes only
 * to text descriptions.
 */
package com.torletor.platform.cms.constructor.android.rootui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntSize
import com.torletor.platform.cms.constructor.android.CmsConstructorWidgetsViewState
import com.torletor.platform.cms.constructor.android.UiEvent
import com.torletor.platform.cms.constructor.android.bannerwidget.Banner
import com.torletor.platform.cms.constructor.android.closableBanner.CmsClosableBanner
import com.torletor.platform.cms.constructor.android.description.Description
import com.torletor.platform.cms.constructor.android.header.Header
import com.torletor.platform.cms.constructor.android.selectiongoods.SelectionGoodsWidget
import com.torletor.uikit.components.banners.BannerScrollViewState

/**
 * Stateless apart from the measured size: everything drawn comes from state.widgets, and user
 * actions leave only through onEvent.
 */
@Composable
internal fun CmsConstructorViewItems(
    state: CmsConstructorWidgetsViewState,
    padding: PaddingValues,
    onEvent: (UiEvent) -> Unit,
) {
    // The measured content size survives configuration changes as a (width, height) pair
    val cmsContentWidthInPxState = rememberSaveable(
        saver = Saver<MutableState<IntSize>, Pair<Int, Int>>(
            save = { Pair(it.value.width, it.value.height) },
            restore = { mutableStateOf(IntSize(width = it.first, height = it.second)) }
        )
    ) {
        // Until the first layout pass the size is 0 by 0, so banners composed on the first frame
        // see a zero size.
        mutableStateOf(IntSize(0, 0))
    }
    // Keyed on the state object, so the same listener instance is reused across recompositions and
    // is rebuilt only if that state object changes.
    val onSizeChangesListener = remember(cmsContentWidthInPxState) {
        { coordinates: LayoutCoordinates -> cmsContentWidthInPxState.value = coordinates.size }
    }

    // The size recorded is this Box's own size, and it is written again whenever the Box is
    // positioned.
    Box(
        modifier = Modifier.onGloballyPositioned(onSizeChangesListener),
        contentAlignment = Alignment.TopStart
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The list order is the top-to-bottom order on screen.
            state.widgets.forEach {
                // Variants not matched below fall through to else and draw nothing.
                when (it) {
                    is CmsConstructorWidgetsViewState.GoodsSelection -> SelectionGoodsWidget(
                        products = it.selectionGoodsViewState.products,
                        isLoading = it.isLoading
                    )
                    is CmsConstructorWidgetsViewState.Header -> Header(
                        state = it.header,
                        padding = padding,
                        previousOffsetState = remember { mutableStateOf(0.5f) }
                    )

                    is CmsConstructorWidgetsViewState.Text -> Description(
                        state = it.descriptionViewState, onEvent = onEvent
                    )

                    is CmsConstructorWidgetsViewState.Banners -> Banner(
                        state = it.bannersViewState,
                        scrollViewState = BannerScrollViewState(false, 0L, 0L),
                        denyAutoscroll = it.bannersViewState.denyAutoscroll,
                        isLoading = it.isLoading,
                        size = cmsContentWidthInPxState
                    )

                    is CmsConstructorWidgetsViewState.ClosableBanner -> CmsClosableBanner(
                        state = it.banner,
                        values = padding
                    )

                    else -> Unit
                }
            }
        }
    }
}
