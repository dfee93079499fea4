package com.torletor.platform.cms.constructor.core.policies

import com.lansatec.core.error.errors.BaseError
import com.torletor.platform.cms.constructor.core.models.page.CmsPageQuery
import com.torletor.platform.cms.constructor.core.models.structure.CmsConstructorStructureEntry

/** Правило обработки ошибок загрузки структуры */
public interface CmsStructureErrorPolicy {
    /** Возвращает обновлённую запись структуры при ошибке загрузки */
    public fun onLoadError(
        query: CmsPageQuery,
        e: BaseError,
        entry: CmsConstructorStructureEntry?
    ): CmsConstructorStructureEntry
}
