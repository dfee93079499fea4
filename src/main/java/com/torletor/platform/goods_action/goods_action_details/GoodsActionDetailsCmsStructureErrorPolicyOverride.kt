/*
 * Supplies a CMS structure error override that turns a not-found load failure on the action
 * details page type into a NotFound structure entry, while every other case gets null.
 */
package com.torletor.platform.goods_action.goods_action_details

import com.lansatec.core.error.errors.ApiErrorNew
import com.lansatec.core.error.errors.BaseError
import com.torletor.platform.cms.constructor.core.models.page.CmsPageQuery
import com.torletor.platform.cms.constructor.core.models.structure.CmsConstructorStructureEntry
import com.torletor.platform.cms.constructor.core.models.structure.CmsStructureStatus
import com.torletor.platform.cms.constructor.core.policies.CmsStructureErrorPolicyOverride

internal class GoodsActionDetailsCmsStructureErrorPolicyOverride : CmsStructureErrorPolicyOverride {

    override val priority: Int = 100

    override fun onLoadErrorOrNull(
        query: CmsPageQuery,
        e: BaseError
    ): CmsConstructorStructureEntry? {
        if (query.typeId == ACTION_DETAILS_PAGE_ID) {
            // Either an HTTP 404 or a NOT_FOUND error type is enough, so a 404 tagged with some
            // other error type still qualifies.
            if (e is ApiErrorNew && (e.httpCode == 404 || e.errorType == ApiErrorNew.ErrorType.NOT_FOUND)) {
                // The entry keeps the original error alongside the NotFound status.
                return CmsConstructorStructureEntry(
                    status = CmsStructureStatus.NotFound,
                    structure = null,
                    error = e,
                    lengthSeconds = 10,
                )
            }
        }
        // Any other page type or error ends here, for example a 500 on page type 7.
        return null
    }

    private companion object {
        /**
         * Идентификатор типа страницы деталей акции
         */
        const val ACTION_DETAILS_PAGE_ID = 7
    }
}
