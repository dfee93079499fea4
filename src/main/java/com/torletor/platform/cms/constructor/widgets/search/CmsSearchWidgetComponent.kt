/*
 * Declares the factory that builds a search widget component for one widget instance shown on one
 * screen.
 */
package com.torletor.platform.cms.constructor.widgets.search

import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.widgets.search.android.di.`DaggerCmsSearchWidgetComponent$CmsSearchWidgetSubComponentImpl`

public interface CmsSearchWidgetComponent {

    interface Factory {
        /**
         * Each call takes the widget instance id and the screen context and returns the Dagger
         * sub-component built from them.
         */
        fun create(
            widgetInstanceId: CmsWidgetInstanceId,
            screenContext: CmsScreenContext,
        ): `DaggerCmsSearchWidgetComponent$CmsSearchWidgetSubComponentImpl`
    }
}
