/*
 * Bounds store: cmsTrackBounds updates and removes entries by key; readers observe by selector.
 */
package com.torletor.platform.cms.constructor.core.android.bounds

import kotlinx.coroutines.flow.StateFlow

interface CmsBoundsRegistry {

    fun update(bounds: CmsBounds)

    fun remove(key: CmsBoundsKey)

    fun observeFirst(selector: CmsBoundsSelector): StateFlow<CmsBounds?>
}
