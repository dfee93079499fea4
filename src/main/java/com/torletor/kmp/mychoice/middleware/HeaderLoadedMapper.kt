/*
 * Wraps a CMS header widget into the header widget's HeaderLoaded effect, passing the header
 * through unchanged as its data.
 */
package com.torletor.kmp.mychoice.middleware

import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.header.CmsHeaderWidgetEffect

internal class HeaderLoadedMapper : (CmsConstructorWidget.Header) -> CmsHeaderWidgetEffect.HeaderLoaded {

    override fun invoke(header: CmsConstructorWidget.Header): CmsHeaderWidgetEffect.HeaderLoaded {
        return CmsHeaderWidgetEffect.HeaderLoaded(data = header)
    }
}
