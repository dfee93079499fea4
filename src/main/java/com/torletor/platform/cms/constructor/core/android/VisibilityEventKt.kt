/*
 * Composition locals for reporting visibility events. Without a provider, the default emitter
 * silently discards events, and the default flow is created with no replay.
 */
@file:JvmName("VisibilityEventKt")

package com.torletor.platform.cms.constructor.core.android

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import kotlinx.coroutines.flow.MutableSharedFlow

public val LocalEmitVisibility: ProvidableCompositionLocal<(VisibilityEvent) -> Unit> =
    staticCompositionLocalOf { {} }

public val LocalVisibilityFlow: ProvidableCompositionLocal<MutableSharedFlow<VisibilityEvent>> =
    staticCompositionLocalOf { MutableSharedFlow() }
