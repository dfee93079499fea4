/*
 * Exposes the overlay registry as a static composition local; the JVM name sets the generated
 * class name.
 */
@file:JvmName("CmsExcludeOverlayRegistryKt")

package com.torletor.platform.cms.constructor.core.android

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Текущий [CmsExcludeOverlayRegistry]; по умолчанию — новый
 * [InMemoryCmsExcludeOverlayRegistry].
 */
val LocalCmsExcludeOverlayRegistry = staticCompositionLocalOf<CmsExcludeOverlayRegistry> {
    // Used only when no registry is provided.
    InMemoryCmsExcludeOverlayRegistry()
}
