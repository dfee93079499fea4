/*
 * Renders the goods-action details screen as a CMS-constructor list with a filters and sorting
 * panel laid over its bottom edge. GoodsActionDetails builds the CMS page query, the analytics
 * screen context and two page data ports, then hands the resulting item content to a LazyColumn.
 * FiltersOneClickOverlay measures its own height and reports it back, and the list pads its bottom
 * by that height. Panel clicks, back presses, CMS host state changes and data extracted from
 * preloaded widgets all become GoodsActionDetailsEffect values passed to effectHandler. The
 * private firstPreloadOf extension is how the data ports find the first preloaded widget of a
 * given type.
 */
package com.torletor.platform.goods_action.goods_action_details.android.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenType
import com.torletor.platform.cms.constructor.core.android.CmsConstructorViewport
import com.torletor.platform.cms.constructor.core.android.LocalCmsHeaderTitlePositionState
import com.torletor.platform.cms.constructor.core.android.LocalCmsStickyHeaderPinnedState
import com.torletor.platform.cms.constructor.core.models.page.CmsPageQuery
import com.torletor.platform.cms.constructor.host.CmsConstructorHostState
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.entity.WidgetType
import com.torletor.platform.cms.constructor.host.CmsHostChannels
import com.torletor.platform.cms.constructor.host.CmsHostEmbeddingActions
import com.torletor.platform.cms.constructor.host.CmsHostPageDataPorts
import com.torletor.platform.cms.constructor.host.CmsHostPresentationPolicy
import com.torletor.platform.cms.constructor.host.rememberCmsHostDefaultDecorateWidget
import com.torletor.platform.cms.constructor.host.rememberCmsHostItems
import com.torletor.platform.goods_action.goods_action_details.android.GoodsActionDetailsViewState
import com.torletor.platform.goods_action.goods_action_details.mvi.GoodsActionDetailsEffect
import com.torletor.platform.helpers.android.VisibilityTrackingProvider
import com.torletor.platform.listing.android.FiltersOneClick
import com.torletor.platform.listing.android.filtersoneclick.FiltersOneClickListeners
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler

/**
 * Bottom-aligned overlay whose wrapping Box is composed even when the panel is hidden, so an empty
 * Box measures to zero height and onPanelHeightChange reports 0.dp, which removes the list's
 * bottom padding.
 */
@Composable
internal fun BoxScope.FiltersOneClickOverlay(
    state: GoodsActionDetailsViewState,
    effectHandler: (GoodsActionDetailsEffect) -> Unit,
    onPanelHeightChange: (Dp) -> Unit
) {

    // Null when selectionControls or its panel state is absent, in which case nothing is drawn
    // inside the Box.
    val filtersOneClickPanelViewState = state.selectionControls?.filtersOneClickPanelViewState

    // Captured during composition because the onSizeChanged callback is not composable; it
    // converts the measured pixel height into Dp for the caller.
    val density = LocalDensity.current
    Box(
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .fillMaxWidth()
            .onSizeChanged { size ->
                onPanelHeightChange(with(density) { size.height.toDp() })
            },
        contentAlignment = Alignment.TopStart
    ) {
        // Comparing with true covers both a null panel state and a hidden panel.
        if(filtersOneClickPanelViewState?.isVisible == true) {
            // Each listener maps to one effect; the single-filter click and the clear click
            // forward the filter they receive.
            FiltersOneClick(
                filtersOneClickPanelViewState = filtersOneClickPanelViewState,
                filtersOneClickListeners = FiltersOneClickListeners(
                    onFiltersClick = { effectHandler(GoodsActionDetailsEffect.Navigation.ToFilters) },
                    onSortingClick = { effectHandler(GoodsActionDetailsEffect.Navigation.ToSort) },
                    onFilterClick = {
                        effectHandler(GoodsActionDetailsEffect.Navigation.ToFilterOneClick(it))
                    },
                    onClearFilterClick = { effectHandler(GoodsActionDetailsEffect.ClearFilter(it)) },
                )
            )
        }
    }
}

/**
 * Main screen content: wires the CMS host to the list, reports host and widget data through
 * effectHandler, and shares the caller-owned header and sticky-header states with the CMS widgets.
 */
@Composable
internal fun GoodsActionDetails(
    state: GoodsActionDetailsViewState,
    emitCmsEmbeddingActions: (CmsHostEmbeddingActions) -> Unit,
    hasStickyHeaderFocus: MutableState<Boolean>,
    headerTitlePositionState: MutableState<Float>,
    effectHandler: (GoodsActionDetailsEffect) -> Unit,
) {
    // Wraps the whole screen so its content is tracked under this name.
    VisibilityTrackingProvider("GoodsActionDetails") {
        // System back is routed to the effect handler as a Navigation.Back effect, not handled
        // locally.
        LifecycleFixedBackHandler(
            onBack = { effectHandler(GoodsActionDetailsEffect.Navigation.Back) }
        )

        val lazyListState: LazyListState = rememberLazyListState()

        val actionId = state.actionId
        val cmsScreenContextParams = state.cmsScreenContextParams
        val actionName = state.actionName
        // actionIdLong keys the remembered data ports and is the page id in the CMS query.
        val actionIdLong = state.actionId.toLong()

        // Starts at 0.dp, so there is no bottom padding until the overlay is first measured; the
        // overlay writes it and contentPadding reads it, so a panel resize recomposes the list
        // padding.
        val filtersOneClickPanelHeightState: MutableState<Dp> = remember { mutableStateOf(0.dp) }
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The ports below are remembered per action id, so they read the handler through
                // this state to always call the latest effectHandler without being rebuilt.
                val currentEffectHandlerState = rememberUpdatedState(effectHandler)
                // Both ports are rebuilt only when the action id changes; each pulls a snapshot
                // from the host state and emits an effect only when that snapshot is non-null.
                val cmsHostPageDataPorts = remember(actionIdLong) {
                    listOf(
                        CmsHostPageDataPorts.of(
                            id = "action_details_header_title",
                            extractSnapshot = { hostState ->
                                (hostState.firstPreloadOf(WidgetType.HEADER) as? CmsConstructorWidget.Header)?.text
                            },
                            applyToHolder = { title ->
                                title?.let { currentEffectHandlerState.value(GoodsActionDetailsEffect.CmsWidgets.HeaderLoaded(it)) }
                            }
                        ),
                        CmsHostPageDataPorts.of(
                            id = "action_details_selection_goods",
                            extractSnapshot = { hostState ->
                                (hostState.firstPreloadOf(WidgetType.SELECTION_GOODS) as? CmsConstructorWidget.SelectionGoods)
                                    ?.takeIf { it.collectionId != 0L }
                                    ?.let { SelectionGoodsFact(it.relationId, it.collectionId, it.showOnlyPromoGoods) }
                            },
                            applyToHolder = { fact ->
                                fact?.let {
                                    // Reached only for a preloaded SelectionGoods widget with a
                                    // non-zero collectionId; a collectionId of 0 yields a null
                                    // fact and no SelectionWidgetInfoFetched effect.
                                    currentEffectHandlerState.value(
                                        GoodsActionDetailsEffect.Items.SelectionWidgetInfoFetched(
                                            it.relationId,
                                            it.collectionId,
                                            it.showOnlyPromoGoods
                                        )
                                    )
                                }
                            }
                        )
                    )
                }

                // Rebuilt only when the id, name or context params change, so the CMS host gets a
                // stable context between those changes.
                val screenContext = remember(
                    actionId,
                    actionName,
                    cmsScreenContextParams
                ) {
                    CmsScreenContext(
                        CmsScreenType.ACTION_DETAILS,
                        actionId.toString(),
                        buildMap {
                            // The map mixes raw ids and names with the params' place and visit
                            // source under fixed keys.
                            put("actionId", actionId)
                            put("actionName", actionName)
                            put(
                                "goodsActionPlace",
                                cmsScreenContextParams.actionPlace
                            )
                            put(
                                "pageVisitSource",
                                cmsScreenContextParams.pageVisitSource
                            )
                            // The source widget keys are added only when present, so absent values
                            // are left out of the map rather than stored as null.
                            cmsScreenContextParams.sourceWidgetId?.let { put("sourceWidgetId", it) }
                            cmsScreenContextParams.sourceWidgetName?.let { put("sourceWidgetName", it) }
                        }
                    )
                }

                // Not remembered, so a new policy object is created on every recomposition; only
                // its decorator comes from a remembered helper.
                val cmsHostPresentationPolicy = CmsHostPresentationPolicy(
                    decorateWidget = rememberCmsHostDefaultDecorateWidget()
                )

                // Remembered per effectHandler so the callback keeps its identity across
                // recompositions and changes only when a new handler arrives.
                val onHostStateChanged = remember(effectHandler) {
                    { cmsHostState: CmsConstructorHostState ->
                        effectHandler(GoodsActionDetailsEffect.CmsHost.HostStateChanged(cmsHostState))
                    }
                }
                // Same keyed remembering as above, keeping the actions callback stable for the
                // host channels.
                val onActions = remember(emitCmsEmbeddingActions) {
                    { actions: CmsHostEmbeddingActions ->
                        emitCmsEmbeddingActions(actions)
                    }
                }
                // Returns a content lambda for a LazyListScope; host state, embedding actions and
                // port data flow back out through the channels.
                val items = rememberCmsHostItems(
                    query = CmsPageQuery(7, actionIdLong),
                    context = screenContext,
                    policy = cmsHostPresentationPolicy,
                    channels = CmsHostChannels(
                        onHostState = onHostStateChanged,
                        onHostActions = onActions,
                        pageDataPorts = cmsHostPageDataPorts
                    )
                )

                // Exposes the caller-owned header title position and sticky-header pinned states
                // to the CMS content composed inside.
                CompositionLocalProvider(
                    LocalCmsHeaderTitlePositionState provides headerTitlePositionState,
                    LocalCmsStickyHeaderPinnedState provides hasStickyHeaderFocus
                ) {
                    // weight(1f) gives the viewport all Column height left over.
                    CmsConstructorViewport(
                        modifier = Modifier.weight(1f)
                    ) {
                        // User scrolling is disabled while state.isStructureLoading is true.
                        LazyColumn(
                            modifier = Modifier
                                .fillMaxSize(),
                            state = lazyListState,
                            // Keeps the last items visible above the filters panel overlay.
                            contentPadding = PaddingValues(bottom = filtersOneClickPanelHeightState.value),
                            userScrollEnabled = state.isStructureLoading.not()
                        ) {
                            // Emits the CMS items into this LazyColumn's scope.
                            items.invoke(this)
                        }
                    }
                }
            }

            // Placed after the Column in the same Box, so it is drawn on top of the list at the
            // bottom edge.
            FiltersOneClickOverlay(
                state = state,
                effectHandler = effectHandler,
                onPanelHeightChange = { height -> filtersOneClickPanelHeightState.value = height }
            )
        }
    }
}

/**
 * Returns null when there is no structure entry or no descriptor of that type; otherwise it looks
 * up the preload keyed by the first matching descriptor's relationId, which is also null when that
 * relationId has no preload, e.g. two HEADER descriptors resolve only the first one's relationId.
 */
private fun CmsConstructorHostState.firstPreloadOf(type: WidgetType): CmsConstructorWidget? {
    val structure = structureEntry?.structure ?: return null
    val descriptor = structure.descriptors.firstOrNull { it.type == type } ?: return null
    return structure.preloads[descriptor.relationId]
}
