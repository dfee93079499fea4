/*
 * Turns a custom reload policy into a reload target and a list of operations. A
 * CmsFavoriteCategoriesSelfRefreshPolicy targets its own widget instance and yields one
 * ResetWidgetToLoading for that same id. Any other Custom policy falls back to the current page
 * with no operations.
 */
package com.torletor.platform.cms.constructor.widgets.favorite_categories.reload

import com.torletor.platform.cms.constructor.core.models.page.CmsReloadPolicy
import com.torletor.platform.cms.constructor.host.reload.CmsReloadOperation
import com.torletor.platform.cms.constructor.host.reload.CmsReloadPolicyPlugin
import com.torletor.platform.cms.constructor.host.reload.CmsReloadPolicyTarget

/**
 * Resolves self-refresh policies for the favorite-categories carousel widget.
 */
class CmsFavoriteCategoriesReloadPolicyPlugin : CmsReloadPolicyPlugin {

    /**
     * This is a constant true that does not depend on which policy is passed in.
     */
    override val triggersPlacesReload: Boolean = true

    override fun resolveTarget(custom: CmsReloadPolicy.Custom): CmsReloadPolicyTarget {
        val policy = custom as? CmsFavoriteCategoriesSelfRefreshPolicy
            ?: return CmsReloadPolicyTarget.CurrentPage
        return CmsReloadPolicyTarget.Widget(policy.widgetInstanceId)
    }

    override fun resolveOperations(custom: CmsReloadPolicy.Custom): List<CmsReloadOperation> {
        // Other Custom types cast to null here, so no widget is reset for them.
        val policy = custom as? CmsFavoriteCategoriesSelfRefreshPolicy
            ?: return emptyList()
        return listOf(CmsReloadOperation.ResetWidgetToLoading(policy.widgetInstanceId))
    }
}
