/*
 * Holds the links widget's API in a DoubleCheckContainer and supplies the factory that builds the
 * component from CmsLinksWidgetDependencies.
 */
package com.torletor.platform.cms.constructor.widgets.links.android.di

import com.lansatec.feature.api.DoubleCheckContainer
import com.torletor.platform.cms.constructor.widgets.links.CmsLinksWidgetApi

internal object CmsLinksWidgetContainer : DoubleCheckContainer<CmsLinksWidgetApi, CmsLinksWidgetDependencies>(
    { dependencies ->
        `DaggerCmsLinksWidgetComponent$CmsLinksWidgetComponentImpl`(dependencies)
    },
)
