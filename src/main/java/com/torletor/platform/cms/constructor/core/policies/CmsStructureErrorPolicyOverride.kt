package com.torletor.platform.cms.constructor.core.policies

import com.lansatec.core.error.errors.BaseError
import com.torletor.platform.cms.constructor.core.models.page.CmsPageQuery
import com.torletor.platform.cms.constructor.core.models.structure.CmsConstructorStructureEntry

/**
 * Overrides are tried in descending priority and the first non-null entry wins; unlike the
 * fallback they never receive the previous entry.
 */
public interface CmsStructureErrorPolicyOverride {
    /**
     * Возвращает запись, если правило применимо к ошибке,
     * иначе - null чтобы делегировать следующему правилу или к [DefaultCmsStructureErrorPolicy]
     */
    public fun onLoadErrorOrNull(
        query: CmsPageQuery,
        e: BaseError
    ): CmsConstructorStructureEntry?

    /** Приоритет правила, чем выше - тем раньше оно проверяется внутри [CompositeCmsStructureErrorPolicy] */
    public val priority: Int
        get() = 0
}
