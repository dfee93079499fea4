/*
 * Builds stories widget components: callers pass a widget instance id and a screen context to the
 * factory and get a subcomponent back.
 */
package com.torletor.platform.cms.constructor.widgets.stories

import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.widgets.stories.android.di.`DaggerCmsStoriesWidgetComponent$CmsStoriesWidgetSubComponentImpl`

public interface CmsStoriesWidgetComponent {

    public interface Factory {
        /**
         * Returns the concrete subcomponent implementation class, not CmsStoriesWidgetComponent,
         * so callers depend on that class directly.
         */
        public fun create(
            instanceId: CmsWidgetInstanceId,
            screenContext: CmsScreenContext,
        ): `DaggerCmsStoriesWidgetComponent$CmsStoriesWidgetSubComponentImpl`
    }
}
