/*
 * Reload policy naming one widget instance by id; the closable banner reload plugin hides that
 * widget.
 */
package com.torletor.platform.cms.constructor.widgets.closable_banner.reload

import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.core.models.page.CmsReloadPolicy

data class CmsClosableBannerHiddenPolicy(
    val widgetInstanceId: CmsWidgetInstanceId,
) : CmsReloadPolicy.Custom
