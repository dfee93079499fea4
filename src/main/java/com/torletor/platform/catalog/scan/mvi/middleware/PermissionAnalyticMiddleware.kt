/*
 * Reports camera-permission changes to analytics and emits nothing back, since the result is a
 * Flow<Nothing>; the state flow is ignored.
 */
package com.torletor.platform.catalog.scan.mvi.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.scan.mvi.ScanEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

class PermissionAnalyticMiddleware(
    private val catalogAnalytics: CatalogAnalytics
) : (Flow<ScanEffect>, Flow<*>) -> Flow<Nothing> {
    /**
     * Only a change of granted is reported, with its source; a repeat with a different source is
     * dropped, so granted true, true, false logs two events.
     */
    override fun invoke(
        effects: Flow<ScanEffect>,
        state: Flow<*>
    ): Flow<Nothing> =
        effects
            .filterIsInstance<ScanEffect.Camera.CameraPermissionGranted>()
            .distinctUntilChangedBy { it.granted }
            .onEach { catalogAnalytics.scanCameraPermissionChanged(it.granted, it.source) }
            .emptyFlatMap()
}
