/*
 * Lists the effects the header reducer handles: Base wraps shared widget effects, and HeaderLoaded
 * carries header data that the reducer stores as remote content.
 */
package com.torletor.platform.cms.constructor.widgets.header

import com.torletor.platform.cms.constructor.core.base.BaseCmsWidgetEffect
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget

sealed interface CmsHeaderWidgetEffect {
    data class Base(
        val effect: BaseCmsWidgetEffect,
    ) : CmsHeaderWidgetEffect

    data class HeaderLoaded(
        val data: CmsConstructorWidget.Header,
    ) : CmsHeaderWidgetEffect
}
