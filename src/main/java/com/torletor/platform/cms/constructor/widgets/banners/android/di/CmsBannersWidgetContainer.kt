/*
 * Holds the banners widget API, which is created from its dependencies by constructing the Dagger
 * component implementation. DoubleCheckContainer decides when that factory runs.
 */
package com.torletor.platform.cms.constructor.widgets.banners.android.di

import com.lansatec.feature.api.DoubleCheckContainer
import com.torletor.platform.cms.constructor.widgets.banners.CmsBannersWidgetApi

object CmsBannersWidgetContainer : DoubleCheckContainer<CmsBannersWidgetApi, CmsBannersWidgetDependencies>(
    { dependencies ->
        `DaggerCmsBannersWidgetComponent$CmsBannersWidgetComponentImpl`(dependencies)
    }
)
