/*
 * Maps each CMS place id to its own mutable integer state flow inside a concurrent map.
 */
package com.torletor.platform.cms.constructor.places

import com.torletor.platform.cms.constructor.core.models.places.CmsPlaceId
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.MutableStateFlow

class CmsPlaceLoadGenerationTracker {
    val generations = ConcurrentHashMap<CmsPlaceId, MutableStateFlow<Int>>()
}
