/*
 * Registry that cmsTrackBounds writes into; without a provider, an InMemoryCmsBoundsRegistry is
 * used.
 */
@file:JvmName("CmsBoundsRegistryKt")

package com.torletor.platform.cms.constructor.core.android.bounds

import androidx.compose.runtime.staticCompositionLocalOf

val LocalCmsBoundsRegistry = staticCompositionLocalOf<CmsBoundsRegistry> { InMemoryCmsBoundsRegistry() }
