/*
 * Composition local for the screen-context provider. Reading it without an explicit provider
 * throws IllegalStateException instead of falling back to a default.
 */
package com.torletor.platform.cms.constructor.core.android.analytics

import androidx.compose.runtime.ProvidableCompositionLocal
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContextProvider
import androidx.compose.runtime.staticCompositionLocalOf

public val LocalCmsScreenContextProvider: ProvidableCompositionLocal<CmsScreenContextProvider> =
    staticCompositionLocalOf {
        error("CmsScreenContextProvider must be provided")
    }
