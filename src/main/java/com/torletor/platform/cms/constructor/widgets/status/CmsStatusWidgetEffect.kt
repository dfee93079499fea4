/*
 * Lists the events the status reducer handles: a wrapped base widget effect, or a loaded status
 * entity that moves the widget to content.
 */
package com.torletor.platform.cms.constructor.widgets.status

import com.torletor.platform.cms.constructor.core.base.BaseCmsWidgetEffect
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget

sealed interface CmsStatusWidgetEffect {
    data class Base(
        val effect: BaseCmsWidgetEffect
    ) : CmsStatusWidgetEffect
    data class StatusLoaded(
        val data: CmsConstructorWidget.Status
    ) : CmsStatusWidgetEffect
}
