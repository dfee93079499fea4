/*
 * Finds the stored widget for a CMS place and renders it through the entrypoint registered for
 * that widget's type, inside composition locals for screen context, bounds, visibility, flushing
 * and analytics deduping. The first overload only turns a CmsPlace and a nullable context into an
 * id and a fallback context, then calls the second. The second observes the store's entry and load
 * generation for the place and emits nothing until it has both content and an entrypoint. It then
 * asks the store to ensure the widget once visibility tracking fires. The visibility registry,
 * flush controller and deduper come from an enclosing places scope when there is one; otherwise
 * each slot keeps its own.
 */
package com.torletor.platform.cms.constructor.places

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContextProvider
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenType
import com.torletor.platform.cms.constructor.core.android.CmsWidgetRenderMode
import com.torletor.platform.cms.constructor.core.android.InMemoryCmsVisibilityRegistry
import com.torletor.platform.cms.constructor.core.android.LocalCmsVisibilityRegistry
import com.torletor.platform.cms.constructor.core.android.LocalCmsWidgetRenderMode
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
import com.torletor.platform.cms.constructor.core.models.places.CmsPlace
import com.torletor.platform.cms.constructor.core.models.places.CmsPlaceId
import com.torletor.platform.cms.constructor.core.models.routes.CmsDefaultRoute
import com.torletor.platform.cms.constructor.core.models.store.CmsWidgetStoreEntry
import com.torletor.platform.cms.constructor.entity.WidgetType
import kotlinx.coroutines.launch

/**
 * Renders the widget for [place] in place-slot mode.
 */
@Composable
fun CmsPlaceSlotContent(
    modifier: Modifier = Modifier,
    place: CmsPlace,
    positionOffset: Int = 1,
    cmsScreenContext: CmsScreenContext?,
    decorateWidget: ((WidgetType) -> Modifier)? = null,
) = CmsPlaceSlotContent(
    modifier = modifier,
    id = CmsPlaceId(place.placeId),
    index = positionOffset,
    context = cmsScreenContext ?: CmsScreenContext(
        screenType = CmsScreenType.OTHER,
        screenId = place.page.screenKey,
        params = emptyMap(),
    ),
    decorate = decorateWidget,
)

/**
 * The slot is identified by the place id plus the optional screen key from
 * LocalCmsPlacesScopeContext, and index becomes the widget position in analytics params.
 */
@Composable
fun CmsPlaceSlotContent(
    modifier: Modifier = Modifier,
    id: CmsPlaceId,
    index: Int,
    context: CmsScreenContext?,
    decorate: ((WidgetType) -> Modifier)? = null,
) {
    val placeId = id.value
    val api = rememberCmsPlacesAndroidApi()
    val scope = rememberCoroutineScope()
    val store = api.cmsPlaceSlotApi
    val placesScopeContext = LocalCmsPlacesScopeContext.current
    val placeAwareStore = store
    val screenKey = placesScopeContext?.key
    // For example, placeId "p1" with screen key value "home" gives "place:p1:home", and with no
    // scope it gives "place:p1". The same place in two screens therefore gets distinct instance
    // ids.
    val itemKey = remember(id, screenKey) {
        if (screenKey != null) {
            CmsWidgetInstanceId("place:$placeId:${screenKey.value}")
        } else {
            CmsWidgetInstanceId("place:$placeId")
        }
    }

    // Widget content and load generation are observed as separate states.
    val entry by placeAwareStore.streamPlaceEntry(id, screenKey)
        .collectAsState(initial = placeAwareStore.getPlaceEntry(id, screenKey))

    // The generation starts at 0 and is passed below as the trackVisibility key, so each new load
    // generation changes that key.
    val generation by placeAwareStore.streamPlaceLoadGeneration(id).collectAsState(initial = 0)

    // Render nothing until the place has content and an entrypoint for its widget type.
    val content = (entry as? CmsWidgetStoreEntry.Content) ?: return
    val widget = content.widget
    val widgetType = content.widgetType
    // Because of these early returns, everything remembered below exists only while content and an
    // entrypoint are present. If the entry stops being Content, those objects are dropped and are
    // created fresh when it comes back.
    val entrypoint = api.entrypoints[widgetType] ?: return

    val ds = decorate ?: rememberCmsPlacesDefaultDecorateWidget()

    // These per-slot fallbacks are remembered, so they survive recomposition but are not shared
    // with other slots.
    val widgetVisibilityRegistry = placesScopeContext?.visibilityRegistry ?: remember { InMemoryCmsVisibilityRegistry() }
    val widgetFlushController = placesScopeContext?.flushController ?: remember { InMemoryCmsScreenFlushController() }
    val widgetAnalyticsDeduper = placesScopeContext?.analyticsDeduper ?: remember { InMemoryCmsScreenAnalyticsDeduper() }

    // Here the fallback screenId is the place id, unlike the first overload, which uses the page's
    // screenKey. This branch is reached only when a caller passes null directly to this overload.
    val baseScreenContext = context ?: CmsScreenContext(
        screenType = CmsScreenType.OTHER,
        screenId = placeId,
        params = emptyMap(),
    )
    // Map plus keeps the base params and adds or overwrites "widgetPosition"; for example, {"a" to
    // 1} with index 2 becomes {"a" to 1, "widgetPosition" to 2}.
    val defaultScreenContext = remember(baseScreenContext, widgetType, index) {
        baseScreenContext.copy(
            params = baseScreenContext.params +
                mapOf(
                    "widgetPosition" to index,
                )
        )
    }
    // The provider is created once per itemKey with the context current at that time. The
    // LaunchedEffect below pushes every later context into its internalState, so it does not keep
    // a stale value.
    val defaultScreenContextProvider = remember(itemKey) {
        CmsScreenContextProvider(defaultScreenContext)
    }
    LaunchedEffect(defaultScreenContext) {
        defaultScreenContextProvider.internalState.value = defaultScreenContext
    }

    // A slot inside a places scope uses the scope's shared controller and deduper and does not
    // start its own flush observation.
    if (placesScopeContext == null) {
        ObserveCmsScreenFlush(
            flushController = widgetFlushController,
            analyticsDeduper = widgetAnalyticsDeduper,
        )
    }

    val mode = CmsWidgetRenderMode.PlaceSlot
    CompositionLocalProvider(
        LocalCmsScreenContext provides defaultScreenContext,
        LocalCmsScreenContextProvider provides defaultScreenContextProvider,
        LocalCmsWidgetRenderMode provides mode,
        LocalCmsBoundsContext provides CmsBoundsContext(
            widgetInstanceId = itemKey,
            widgetType = widgetType,
            relationId = widget.relationId,
            renderMode = mode,
        ),
        LocalCmsVisibilityRegistry provides widgetVisibilityRegistry,
        LocalCmsScreenFlushController provides widgetFlushController,
        LocalCmsScreenAnalyticsDeduper provides widgetAnalyticsDeduper,
    ) {
        // Remembering the callback gives trackVisibility a stable ensure lambda that changes only
        // with its keys. Each call launches in the composition scope, so pending work is cancelled
        // when the slot leaves composition.
        val onVisible = remember(scope, placeAwareStore, itemKey, widgetType, widget) {
            {
                scope.launch {
                    placeAwareStore.ensureWidgetVisible(
                        widgetInstanceId = itemKey,
                        route = CmsDefaultRoute(
                            relationId = widget.relationId,
                            widgetType = widgetType,
                        ),
                    )
                }
                // The explicit Unit makes the lambda return Unit instead of the launched Job.
                Unit
            }
        }

        Box(
            modifier = modifier
                .then(ds(widgetType))
                .trackVisibility(
                    id = itemKey,
                    ensure = onVisible,
                    key = generation,
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            entrypoint.Render(itemKey)
        }
    }
}
