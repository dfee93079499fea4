package com.torletor.platform.cms.constructor.host.reload

import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId

/**
 * Target a [CmsReloadPolicyPlugin] resolves a [com.torletor.platform.cms.constructor.core.models.page.CmsReloadPolicy.Custom]
 * trigger to ([CmsReloadPolicyPlugin.resolveTarget]).
 */
sealed interface CmsReloadPolicyTarget {
    /** The trigger targets the current page. */
    data object CurrentPage : CmsReloadPolicyTarget
    /** The trigger targets one specific widget. */
    data class Widget(val widgetInstanceId: CmsWidgetInstanceId) : CmsReloadPolicyTarget
}
