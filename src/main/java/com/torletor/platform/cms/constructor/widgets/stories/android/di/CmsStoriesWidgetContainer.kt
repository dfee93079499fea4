/*
 * Supplies CmsStoriesWidgetApi through a DoubleCheckContainer whose factory lambda builds the
 * generated Dagger component implementation from a CmsStoriesWidgetDependencies instance.
 */
package com.torletor.platform.cms.constructor.widgets.stories.android.di

import com.lansatec.feature.api.DoubleCheckContainer
import com.torletor.platform.cms.constructor.widgets.stories.CmsStoriesWidgetApi

object CmsStoriesWidgetContainer : DoubleCheckContainer<
    CmsStoriesWidgetApi,
    CmsStoriesWidgetDependencies>(
    { dependencies ->
        `DaggerCmsStoriesWidgetComponent$CmsStoriesWidgetComponentImpl`(dependencies)
    }
)
