/*
 * Publishes the current region as a state flow, or null when no region is known.
 */
package com.torletor.platform.analytics.image

import kotlinx.coroutines.flow.StateFlow

interface ImageRegionProvider {
    val regionFlow: StateFlow<ImageRegionInfo?>
}
