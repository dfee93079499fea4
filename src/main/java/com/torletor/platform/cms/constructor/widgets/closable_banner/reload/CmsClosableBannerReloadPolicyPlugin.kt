/*
 * Maps a custom reload policy to a reload target and a list of reload operations. A
 * CmsClosableBannerHiddenPolicy targets only its own widget and yields a hide operation followed
 * by a structure invalidation. Any other custom policy falls back to the current page with no
 * operations.
 */
package com.torletor.platform.cms.constructor.widgets.closable_banner.reload

import com.torletor.platform.cms.constructor.core.models.page.CmsReloadPolicy
import com.torletor.platform.cms.constructor.host.reload.CmsReloadOperation
import com.torletor.platform.cms.constructor.host.reload.CmsReloadPolicyPlugin
import com.torletor.platform.cms.constructor.host.reload.CmsReloadPolicyTarget

class CmsClosableBannerReloadPolicyPlugin : CmsReloadPolicyPlugin {

    override val triggersPlacesReload: Boolean = false

    override fun resolveTarget(custom: CmsReloadPolicy.Custom): CmsReloadPolicyTarget {
        return if (custom is CmsClosableBannerHiddenPolicy) {
            CmsReloadPolicyTarget.Widget(custom.widgetInstanceId)
        } else {
            CmsReloadPolicyTarget.CurrentPage
        }
    }

    override fun resolveOperations(custom: CmsReloadPolicy.Custom): List<CmsReloadOperation> {
        return if (custom is CmsClosableBannerHiddenPolicy) {
            // Hiding comes before structure invalidation in the returned list.
            listOf(
                CmsReloadOperation.HideWidget(custom.widgetInstanceId),
                CmsReloadOperation.InvalidateStructure,
            )
        } else {
            emptyList()
        }
    }
}
