/*
 * Registers how the header widget's Dagger component is built from its dependencies.
 */
package com.torletor.platform.cms.constructor.widgets.header.android.di

import com.lansatec.feature.api.DoubleCheckContainer
import com.torletor.platform.cms.constructor.widgets.header.CmsHeaderWidgetApi

object CmsHeaderWidgetContainer :
    DoubleCheckContainer<CmsHeaderWidgetApi, CmsHeaderWidgetDependencies>(
        { initialDependencies ->
            DaggerCmsHeaderWidgetComponent.factory().create(
                initialDependencies,
            )
        }
    )
