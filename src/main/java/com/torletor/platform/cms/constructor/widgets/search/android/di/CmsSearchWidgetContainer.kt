/*
 * Supplies the search widget API through a DoubleCheckContainer whose factory builds the
 * Dagger-generated component implementation from the given CmsSearchWidgetDependencies.
 */
package com.torletor.platform.cms.constructor.widgets.search.android.di

import com.lansatec.feature.api.DoubleCheckContainer
import com.torletor.platform.cms.constructor.widgets.search.CmsSearchWidgetApi

object CmsSearchWidgetContainer : DoubleCheckContainer<CmsSearchWidgetApi, CmsSearchWidgetDependencies>(
    { dependencies ->
        `DaggerCmsSearchWidgetComponent$CmsSearchWidgetComponentImpl`(dependencies)
    }
)
