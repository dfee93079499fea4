package com.torletor.platform.cms.constructor.host.reload

import com.torletor.platform.cms.constructor.core.models.page.CmsReloadPolicy

/**
 * Emits a widget-specific custom page-reload trigger without coupling consumers to the
 * concrete backing implementation.
 */
interface CmsWidgetSpecificReloadPolicyEmitter {
    /**
     * Emits the provided custom page-reload policy.
     */
    suspend fun emit(custom: CmsReloadPolicy.Custom)
}
