/*
 * Holds the status widget API, which DoubleCheckContainer builds by passing the supplied
 * dependencies to the Dagger component implementation.
 */
package com.torletor.platform.cms.constructor.widgets.status.android.di

import com.lansatec.feature.api.DoubleCheckContainer
import com.torletor.platform.cms.constructor.widgets.status.CmsStatusWidgetApi

object CmsStatusWidgetContainer :
    DoubleCheckContainer<CmsStatusWidgetApi, CmsStatusWidgetDependencies>(
        { dependencies ->
            `DaggerCmsStatusWidgetComponent$CmsStatusWidgetComponentImpl`(dependencies)
        }
    )
