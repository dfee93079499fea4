/*
 * Composition local for the current CMS screen's analytics context. Reading it without a provider
 * throws IllegalStateException, so readers must sit beneath one.
 */
package com.torletor.platform.cms.constructor.core.android.analytics

import androidx.compose.runtime.ProvidableCompositionLocal
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import androidx.compose.runtime.staticCompositionLocalOf

/** Контекст CMS-экрана для аналитики. */
public val LocalCmsScreenContext: ProvidableCompositionLocal<CmsScreenContext> =
    staticCompositionLocalOf {
        error("CmsScreenContext must be provided")
    }
