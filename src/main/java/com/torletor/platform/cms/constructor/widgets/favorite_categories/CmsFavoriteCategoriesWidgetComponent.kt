/*
 * Declares the factory contract that builds a dependency subcomponent for one widget, from its
 * instance id and the screen context it is shown in.
 */
package com.torletor.platform.cms.constructor.widgets.favorite_categories

import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.widgets.favorite_categories.android.di.`DaggerCmsFavoriteCategoriesWidgetComponent$CmsFavoriteCategoriesWidgetSubComponentImpl` as CmsFavoriteCategoriesWidgetSubComponentImpl

interface CmsFavoriteCategoriesWidgetComponent {
    interface Factory {
        /**
         * The view model factory calls this on every create, so each call yields a separate
         * subcomponent bound to the given id and context.
         */
        fun create(
            widgetInstanceId: CmsWidgetInstanceId,
            screenContext: CmsScreenContext
        ): CmsFavoriteCategoriesWidgetSubComponentImpl
    }
}
