/*
 * Builds the per-screen scope for CMS places around a page key. It starts lifecycle observation
 * for the key, then creates one visibility registry, flush controller and analytics deduper that
 * persist across recompositions. It bundles them with the key into a context and wires the flush
 * controller and deduper into flush observation. Finally it exposes the context and each object
 * through composition locals to the content.
 */
package com.torletor.platform.cms.constructor.places

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf

import com.torletor.platform.cms.constructor.core.android.LocalCmsVisibilityRegistry
import com.torletor.platform.cms.constructor.core.android.InMemoryCmsVisibilityRegistry
import com.torletor.platform.cms.constructor.core.android.lifecycle.LocalCmsScreenAnalyticsDeduper
import com.torletor.platform.cms.constructor.core.android.lifecycle.LocalCmsScreenFlushController
import com.torletor.platform.cms.constructor.core.android.lifecycle.InMemoryCmsScreenAnalyticsDeduper
import com.torletor.platform.cms.constructor.core.android.lifecycle.InMemoryCmsScreenFlushController
import com.torletor.platform.cms.constructor.core.android.lifecycle.ObserveCmsScreenFlush
import com.torletor.platform.cms.constructor.core.models.page.CmsPageKey

/**
 * Defaults to null, so code reading it outside ProvideCmsPlacesScreenScope gets null. Being
 * static, a new value recomposes all of the provided content rather than only its readers.
 */
val LocalCmsPlacesScopeContext = staticCompositionLocalOf<CmsPlacesScopeContext?> { null }

@Composable
fun ProvideCmsPlacesScreenScope(
    key: CmsPageKey,
    content: @Composable () -> Unit
) {
    ObserveCmsPlacesPageLifecycle(key = key)

    // These three remember calls have no keys, so the same instances are kept even when key
    // changes.
    val visibilityRegistry =
        remember { InMemoryCmsVisibilityRegistry() }
    val flushController =
        remember { InMemoryCmsScreenFlushController() }
    val analyticsDeduper =
        remember { InMemoryCmsScreenAnalyticsDeduper() }

    // Rebuilt only when key changes, because the other three inputs are fixed for the
    // composition's life.
    val context = remember(key, visibilityRegistry, flushController, analyticsDeduper) {
        CmsPlacesScopeContext(
            key = key,
            visibilityRegistry = visibilityRegistry,
            flushController = flushController,
            analyticsDeduper = analyticsDeduper
        )
    }

    // Receives the same controller and deduper instances that are provided below.
    ObserveCmsScreenFlush(
        flushController = flushController,
        analyticsDeduper = analyticsDeduper
    )

    CompositionLocalProvider(
        LocalCmsPlacesScopeContext provides context,
        LocalCmsVisibilityRegistry provides visibilityRegistry,
        LocalCmsScreenFlushController provides flushController,
        LocalCmsScreenAnalyticsDeduper provides analyticsDeduper
    ) {
        content()
    }
}
