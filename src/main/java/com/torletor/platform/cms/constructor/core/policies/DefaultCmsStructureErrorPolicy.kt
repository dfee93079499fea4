/*
 * Builds the structure entry used when loading a page structure fails and no override has produced
 * an entry.
 */
package com.torletor.platform.cms.constructor.core.policies

import com.lansatec.core.error.errors.BaseError
import com.torletor.platform.cms.constructor.core.models.page.CmsPageQuery
import com.torletor.platform.cms.constructor.core.models.structure.CmsConstructorStructureEntry
import com.torletor.platform.cms.constructor.core.models.structure.CmsStructureStatus

/**
 * Правило по умолчанию - сохраняет предыдущую структуру, если она была, и страницу переводит
 * в [CmsStructureStatus.Error]
 */
internal class DefaultCmsStructureErrorPolicy : CmsStructureErrorPolicy {

    override fun onLoadError(
        query: CmsPageQuery,
        e: BaseError,
        entry: CmsConstructorStructureEntry?
    ): CmsConstructorStructureEntry {
        // Keeps the previous structure if there was one, so a page that loaded before can still
        // show it. With a null entry the structure is null. The invalidation flag and length
        // revert to their defaults.
        return CmsConstructorStructureEntry(
            status = CmsStructureStatus.Error,
            structure = entry?.structure,
            error = e
        )
    }
}
