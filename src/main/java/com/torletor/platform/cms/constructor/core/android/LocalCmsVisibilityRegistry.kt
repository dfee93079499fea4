/*
 * Exposes the visibility registry as a static composition local, defaulting to an in-memory
 * registry.
 */
@file:JvmName("CmsVisibilityRegistryKt")

package com.torletor.platform.cms.constructor.core.android

import androidx.compose.runtime.staticCompositionLocalOf

val LocalCmsVisibilityRegistry = staticCompositionLocalOf<CmsVisibilityRegistry> {
    InMemoryCmsVisibilityRegistry()
}
