/*
 * Lists the effects the text widget reducer accepts: wrapped base widget effects, newly loaded
 * text data, and description effects that toggle expansion or report visual overflow.
 */
package com.torletor.platform.cms.constructor.widgets.text

import com.torletor.platform.cms.constructor.core.base.BaseCmsWidgetEffect
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget

public sealed interface CmsTextWidgetEffect {

    public data class Base(val effect: BaseCmsWidgetEffect) : CmsTextWidgetEffect

    public data class TextLoaded(val data: CmsConstructorWidget.Text) : CmsTextWidgetEffect

    public sealed interface Description : CmsTextWidgetEffect {

        public data object ToggleExpand : Description

        public data class HasVisualOverflow(val hasVisualOverflow: Boolean) : Description
    }
}
