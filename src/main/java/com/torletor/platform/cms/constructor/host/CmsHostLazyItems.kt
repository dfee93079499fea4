/*
 * Builds the lambda that a lazy list calls to emit one CMS page's widgets, and wires each widget
 * to the host view model, analytics and visibility tracking. The query becomes a page key, which
 * selects a keyed view model. Its state is filtered into widget descriptors, and each descriptor
 * becomes one or more lazy items inside composition locals and a visibility-tracked Box. The
 * visibility flow, visibility registry, flush controller and deduper are remembered once and
 * handed to every widget. Loading starts in an effect keyed on the query, and item indices are
 * published in a SideEffect after each successful composition.
 */
package com.torletor.platform.cms.constructor.host

import android.app.Application
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lansatec.core.feature.getComponent
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContextProvider
import com.torletor.platform.cms.constructor.core.android.CmsWidgetRenderMode
import com.torletor.platform.cms.constructor.core.android.InMemoryCmsVisibilityRegistry
import com.torletor.platform.cms.constructor.core.android.LocalCmsVisibilityRegistry
import com.torletor.platform.cms.constructor.core.android.LocalCmsWidgetRenderMode
import com.torletor.platform.cms.constructor.core.android.LocalEmitVisibility
import com.torletor.platform.cms.constructor.core.android.LocalVisibilityFlow
import com.torletor.platform.cms.constructor.core.android.VisibilityEvent
import com.torletor.platform.cms.constructor.core.android.analytics.LocalCmsScreenContext
import com.torletor.platform.cms.constructor.core.android.analytics.LocalCmsScreenContextProvider
import com.torletor.platform.cms.constructor.core.android.bounds.CmsBoundsContext
import com.torletor.platform.cms.constructor.core.android.bounds.LocalCmsBoundsContext
import com.torletor.platform.cms.constructor.core.android.lifecycle.InMemoryCmsScreenAnalyticsDeduper
import com.torletor.platform.cms.constructor.core.android.lifecycle.InMemoryCmsScreenFlushController
import com.torletor.platform.cms.constructor.core.android.lifecycle.LocalCmsScreenAnalyticsDeduper
import com.torletor.platform.cms.constructor.core.android.lifecycle.LocalCmsScreenFlushController
import com.torletor.platform.cms.constructor.core.android.lifecycle.ObserveCmsScreenFlush
import com.torletor.platform.cms.constructor.core.android.visibility.trackVisibility
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.core.models.page.CmsPageKey
import com.torletor.platform.cms.constructor.core.models.page.CmsPageQuery
import com.torletor.platform.cms.constructor.core.models.page.CmsReloadPolicy
import com.torletor.platform.cms.constructor.entity.WidgetType
import com.torletor.platform.cms.constructor.host.api.CmsConstructorHostAndroidApi
import kotlinx.coroutines.flow.MutableSharedFlow

@Composable
public fun rememberCmsHostItems(
    query: CmsPageQuery,
    context: CmsScreenContext,
    policy: CmsHostPresentationPolicy,
    channels: CmsHostChannels,
): (LazyListScope.() -> Unit) {
    // Missing query fields appear as the literal text "null", so typeId 5, no pageId and
    // preloadCount 3 give "cms:5:null:3". Queries that agree on these three fields share the key
    // and therefore the view model.
    val pageKeyValue = "cms:${query.typeId ?: "null"}:${query.pageId ?: "null"}:${query.preloadCount ?: "null"}"
    val pageId = CmsPageKey(pageKeyValue)
    // The cast throws ClassCastException if the application context is not an Application.
    val application = LocalContext.current.applicationContext as Application
    val api = remember(application) {
        application.getComponent(CmsConstructorHostAndroidApi::class.java)
    }
    // These two are remembered without keys, so one instance lasts for the whole lifetime of this
    // call site, even across page key changes.
    val analyticsFlushController = remember { InMemoryCmsScreenFlushController() }
    val analyticsDeduper = remember { InMemoryCmsScreenAnalyticsDeduper() }
    val hostPageDataPorts = channels.pageDataPorts
    val viewModelFactory = remember(api) { CmsHostViewModelFactory(api.cmsConstructorHostComponent) }
    // Because the page key is part of the key, each distinct page gets its own view model in the
    // owning store. The factory is only used when that key has no view model yet.
    val viewModel: CmsHostViewModel = viewModel(
        key = "cms_host_vm:$pageKeyValue",
        factory = viewModelFactory,
    )
    val entrypoints = api.entrypoints
    val lazyEntrypoints = api.lazyEntrypoints
    val state by viewModel.interactor.stateFlow.collectAsState()
    // replay = 1 gives a late collector the latest event. The extra buffer of 64 lets tryEmit
    // succeed without suspending until collectors fall that far behind; after that, tryEmit
    // returns false and the event is dropped.
    val visibilityEvents = remember {
        MutableSharedFlow<VisibilityEvent>(
            replay = 1,
            extraBufferCapacity = 64,
        )
    }
    val visibilityRegistry = remember { InMemoryCmsVisibilityRegistry() }
    val hostWidgetInstanceId = remember(pageId) { CmsWidgetInstanceId("cms_host:$pageKeyValue") }
    val queryWithPageKey = remember(query, pageId) { query to pageId }

    // Keeps the first seen port instance per id so identities stay stable across recompositions.
    val cachedHostPageDataPortsById = remember(pageId) { LinkedHashMap<String, CmsHostPageDataPort>() }
    // Recomputed only when the page or the incoming port list changes. If [A1, B1] is followed by
    // [A2, C1], where A2 has A1's id, the result is [A1, C1]. Incoming ports that repeat an id all
    // map to the first cached instance.
    val stablePageDataPorts = remember(pageId, hostPageDataPorts) {
        if (hostPageDataPorts.isEmpty()) {
            cachedHostPageDataPortsById.clear()
            emptyList()
        } else {
            val stableList = hostPageDataPorts.map { incoming ->
                cachedHostPageDataPortsById.getOrPut(incoming.id) { incoming }
            }
            // Ids that are no longer present are dropped from the cache, so a port that is removed
            // and added back later is taken as a new instance.
            cachedHostPageDataPortsById.keys.retainAll(stableList.mapTo(hashSetOf(), CmsHostPageDataPort::id))
            stableList
        }
    }
    // Holds each relation id's 0-based lazy item index, and hostItemIndexForRelation reads it.
    val hostItemIndexByRelationId = remember { mutableStateOf<Map<Int, Int>>(emptyMap()) }

    // A new object is built on each composition, but callers only receive the one created when the
    // view model changes. It stays usable because it reads the view model and the remembered index
    // state, not captured values.
    val hostActions = object : CmsHostEmbeddingActions {
        override fun refresh() {
            viewModel.refresh()
        }

        override fun retry() {
            viewModel.retry()
        }

        override fun forceReload() {
            viewModel.reload(CmsReloadPolicy.Manual.ForceReload)
        }

        // Returns null for a relation id that is not among the current descriptors.
        override fun hostItemIndexForRelation(relationId: Int): Int? =
            hostItemIndexByRelationId.value[relationId]
    }
    // Wrapping these lets the long-running collector below reach the newest callback and port list
    // without restarting.
    val onHostState = rememberUpdatedState(channels.onHostState)
    val latestPageDataPorts = rememberUpdatedState(stablePageDataPorts)

    ObserveCmsHostLifecycle(viewModel)
    ObserveCmsScreenFlush(analyticsFlushController, analyticsDeduper)

    // This constant is still part of the effect and remember keys, so it matters to them only if
    // it ever changes.
    val loadMode = CmsStructureLoadMode.Instant
    // init runs again whenever the query or the derived page key changes.
    LaunchedEffect(query, pageId, loadMode) {
        viewModel.init(query, pageId)
    }

    LaunchedEffect(viewModel) {
        channels.onHostActions(hostActions)
    }

    LaunchedEffect(viewModel) {
        viewModel.state.collect { hostState ->
            onHostState.value(hostState)
            // For each state, onHostState runs first, and then every port gets the state in list
            // order.
            latestPageDataPorts.value.forEach { port -> port.onState(hostState) }
        }
    }

    // Filters in order: the visibility policy, then, under Skip, types that have neither kind of
    // renderer, then duplicate type and relation pairs, keeping the first. For example, [(X,1),
    // (Y,2), (X,1)] becomes [(X,1), (Y,2)]. This keeps the item keys built below unique, which the
    // lazy list requires.
    val descriptors = state.structureEntry?.structure?.descriptors.orEmpty()
        .filter { policy.visibilityPolicy.includes(it.type) }
        .let { visible ->
            if (policy.unknownWidgetPolicy == CmsUnknownWidgetPolicy.Skip) {
                visible.filter { entrypoints.containsKey(it.type) || lazyEntrypoints.containsKey(it.type) }
            } else {
                visible
            }
        }
        .distinctBy { it.type to it.relationId }
    // 1-based position of each widget among the host items, keyed by relation id.
    val hostWidgetInstancePositions = remember(descriptors) {
        descriptors
            .mapIndexed { index, descriptor -> descriptor.relationId to index + 1 }
            .toMap()
    }
    // Counts only GOODS widgets. With [X(1), GOODS(2), GOODS(3)] the map is {2:1, 3:2}.
    val goodsCarouselInstancePositions = remember(descriptors) {
        descriptors
            .filter { descriptor -> descriptor.type == WidgetType.GOODS }
            .mapIndexed { index, descriptor -> descriptor.relationId to index + 1 }
            .toMap()
    }
    // The offset is zero, so widgets start at index 0 among the lazy items.
    val hostItemIndexOffset = 0
    // Runs only after a composition succeeds, and turns 1-based positions into indices, so
    // position 3 becomes index 2.
    SideEffect {
        hostItemIndexByRelationId.value = hostWidgetInstancePositions.mapValues { (_, position) ->
            position - 1 + hostItemIndexOffset
        }
    }

    // The provider is created once with the first context, and the effect below pushes later
    // contexts into it.
    val analyticsProvider = remember { CmsScreenContextProvider(context) }
    LaunchedEffect(context) {
        analyticsProvider.internalState.value = context
    }
    ObserveCmsHostEagerWidgets(
        viewModel,
        pageId,
        descriptors,
        policy.eagerWidgetTypes,
        state.contentGeneration,
        context,
        hostWidgetInstancePositions,
    )

    // Clears the registry's flows when this call site leaves composition.
    DisposableEffect(Unit) {
        onDispose {
            visibilityRegistry.flows.clear()
        }
    }

    // The same lambda instance is returned until one of these keys changes, so the list is not
    // handed new content on every recomposition.
    return remember(
        context,
        descriptors,
        lazyEntrypoints,
        state.structureEntry,
        state.contentGeneration,
        analyticsProvider,
        visibilityEvents,
        visibilityRegistry,
        policy.unknownWidgetPolicy,
        policy.visibilityPolicy,
        loadMode,
        hostWidgetInstanceId,
        queryWithPageKey,
    ) {
        val hostItems: LazyListScope.() -> Unit = {
            descriptors.forEach { descriptor ->
                val renderer = entrypoints[descriptor.type]
                val lazyRenderer = lazyEntrypoints[descriptor.type]
                // Type GOODS with relation 12 gives "cms:GOODS:12", and this key is also the
                // widget instance id.
                val itemKey = "cms:${descriptor.type.name}:${descriptor.relationId}"
                val widgetInstanceId = CmsWidgetInstanceId(itemKey)
                // Falls back to 1 if the relation id has no recorded position.
                val widgetInstancePosition = hostWidgetInstancePositions[descriptor.relationId] ?: 1
                val goodsCarouselPosition = goodsCarouselInstancePositions[descriptor.relationId]
                // With map plus, the right-hand entries win, so "widgetPosition" replaces any
                // same-named entry from the screen params.
                val baseWidgetParams = context.params + mapOf("widgetPosition" to widgetInstancePosition)
                val widgetParams = if (goodsCarouselPosition != null) {
                    baseWidgetParams + mapOf("goodsCarouselPosition" to goodsCarouselPosition)
                } else {
                    // Adding an empty map leaves the params unchanged.
                    baseWidgetParams + emptyMap()
                }
                val widgetScreenContext = context.copy(params = widgetParams)
                // Each widget instance keeps its own context provider, remembered in that item's
                // composition, and the effect updates it when the widget's context changes.
                val provideWidgetContext: @Composable (@Composable () -> Unit) -> Unit = { content ->
                    val widgetContextProvider = remember(widgetInstanceId) {
                        CmsScreenContextProvider(widgetScreenContext)
                    }
                    LaunchedEffect(widgetScreenContext) {
                        widgetContextProvider.internalState.value = widgetScreenContext
                    }
                    CompositionLocalProvider(
                        LocalCmsScreenContext provides widgetScreenContext,
                        LocalCmsScreenContextProvider provides widgetContextProvider,
                        LocalCmsWidgetRenderMode provides CmsWidgetRenderMode.Host,
                        LocalCmsBoundsContext provides CmsBoundsContext(
                            widgetInstanceId,
                            descriptor.type,
                            descriptor.relationId,
                            CmsWidgetRenderMode.Host,
                        ),
                        LocalVisibilityFlow provides visibilityEvents,
                        LocalCmsVisibilityRegistry provides visibilityRegistry,
                        LocalCmsScreenFlushController provides analyticsFlushController,
                        LocalCmsScreenAnalyticsDeduper provides analyticsDeduper,
                        LocalEmitVisibility provides { event: VisibilityEvent -> visibilityEvents.tryEmit(event) },
                    ) {
                        content()
                    }
                }
                // The policy's modifier is applied before visibility tracking, and the tracking
                // call receives the content generation along with the partial-visibility callback.
                val renderDecoratedWidget: @Composable (@Composable () -> Unit) -> Unit = { content ->
                    provideWidgetContext {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .then(policy.decorateWidget(descriptor, widgetInstanceId))
                                .trackVisibility(
                                    widgetInstanceId,
                                    {
                                        viewModel.onWidgetPartialVisible(descriptor, widgetScreenContext)
                                    },
                                    state.contentGeneration,
                                ),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            content()
                        }
                    }
                }

                // A lazy renderer adds its own items to this scope and receives both wrappers.
                // Every other descriptor becomes exactly one item.
                if (lazyRenderer != null) {
                    lazyRenderer.place(
                        this,
                        widgetInstanceId,
                        provideWidgetContext,
                        renderDecoratedWidget,
                    )
                } else {
                    // contentType lets the list reuse item compositions between widgets of the
                    // same type.
                    item(
                        key = itemKey,
                        contentType = descriptor.type,
                    ) {
                        key("cms_${descriptor.type}_${descriptor.relationId}") {
                            renderDecoratedWidget {
                                // There is no else branch, so a widget with no renderer under any
                                // policy other than Placeholder renders an empty decorated Box.
                                // Under Skip, such descriptors have already been filtered out.
                                when {
                                    renderer != null -> renderer.Render(widgetInstanceId)
                                    policy.unknownWidgetPolicy == CmsUnknownWidgetPolicy.Placeholder -> {
                                        CmsUnknownWidgetPlaceholder(
                                            Modifier,
                                            descriptor.type,
                                            descriptor.relationId,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        hostItems
    }
}
