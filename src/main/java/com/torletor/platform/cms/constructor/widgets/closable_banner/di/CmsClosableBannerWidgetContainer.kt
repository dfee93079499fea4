/*
 * Holds the closable banner widget API in a DoubleCheckContainer, whose lambda builds the Dagger
 * component from the supplied dependencies through its factory.
 */
package com.torletor.platform.cms.constructor.widgets.closable_banner.di

import com.lansatec.feature.api.DoubleCheckContainer
import com.torletor.platform.cms.constructor.widgets.closable_banner.CmsClosableBannerWidgetApi

object CmsClosableBannerWidgetContainer : DoubleCheckContainer<CmsClosableBannerWidgetApi, CmsClosableBannerWidgetDependencies>(
    {
        DaggerCmsClosableBannerWidgetComponent
            .factory().create(it)
    }
)
