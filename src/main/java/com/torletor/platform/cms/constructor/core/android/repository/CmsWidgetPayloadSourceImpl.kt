package com.torletor.platform.cms.constructor.core.android.repository

import com.torletor.platform.cms.constructor.core.repositories.CmsWidgetPayloadSource
import com.torletor.platform.cms.constructor.repository.CmsConstructorRepository

/**
 * Backs CmsWidgetPayloadSource with the given repository; each instance keeps its own cache.
 */
class CmsWidgetPayloadSourceImpl(
    private val repository: CmsConstructorRepository
) : CmsWidgetPayloadSource {

    // Access-ordered map (iteration goes from least to most recently used)
    private val cache = LinkedHashMap<Any, Any>(64, 0.75f, true)
}
