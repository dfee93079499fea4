/*
 * Holds one process-wide region flow that is set and read atomically, and it is null until set.
 */
package com.torletor.platform.analytics.image

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.StateFlow

internal object ImageRegionProviderRegistry {
    val delegate = AtomicReference<StateFlow<ImageRegionInfo?>>()
}
