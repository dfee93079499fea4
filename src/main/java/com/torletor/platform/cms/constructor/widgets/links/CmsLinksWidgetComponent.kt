package com.torletor.platform.cms.constructor.widgets.links

import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContextProvider
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.widgets.links.android.di.`DaggerCmsLinksWidgetComponent$CmsLinksWidgetSubComponentImpl` as CmsLinksWidgetSubComponentImpl

/**
 * Holds only the factory; create returns the concrete Dagger subcomponent implementation class, so
 * callers depend on that class rather than an interface.
 */
interface CmsLinksWidgetComponent {
    /**
     * Factory for creating widget components with specific dependencies.
     */
    interface Factory {
        /**
         * Creates a widget component for the given widget instance and screen context.
         */
        fun create(
            widgetInstanceId: CmsWidgetInstanceId,
            screenContextProvider: CmsScreenContextProvider
        ): CmsLinksWidgetSubComponentImpl
    }
}
