/*
 * Puts prioritized error overrides in front of the default policy. The first override that returns
 * a non-null entry wins; if none does, the default policy builds the entry from the previous one.
 */
package com.torletor.platform.cms.constructor.core.policies

import com.lansatec.core.error.errors.BaseError
import com.torletor.platform.cms.constructor.core.models.page.CmsPageQuery
import com.torletor.platform.cms.constructor.core.models.structure.CmsConstructorStructureEntry

/**
 * Правило, которое использует правила переопределения [overrides],
 * если не нашли применимое правило, использует [fallback]
 */
internal class CompositeCmsStructureErrorPolicy(
    private val fallback: DefaultCmsStructureErrorPolicy,
    overrides: Collection<CmsStructureErrorPolicyOverride>
) : CmsStructureErrorPolicy {

    /**
     * Sorted once, at construction. sortedByDescending is stable, so overrides with equal priority
     * keep their collection order.
     */
    private val sortedOverrides = overrides.sortedByDescending { it.priority }

    override fun onLoadError(
        query: CmsPageQuery,
        e: BaseError,
        entry: CmsConstructorStructureEntry?
    ): CmsConstructorStructureEntry {
        // The non-local return leaves onLoadError at the first match, so later overrides are never
        // consulted.
        sortedOverrides
            .forEach { override ->
                override.onLoadErrorOrNull(query, e)?.let { return it }
            }
        // Only the fallback sees the previous entry; overrides get just the query and the error.
        return fallback.onLoadError(query, e, entry)
    }
}
