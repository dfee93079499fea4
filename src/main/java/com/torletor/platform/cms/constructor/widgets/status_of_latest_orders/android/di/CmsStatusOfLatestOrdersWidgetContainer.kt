/*
 * Supplies the widget's API via DoubleCheckContainer, handing it a factory lambda that builds the
 * Dagger component implementation from a CmsStatusOfLatestOrdersWidgetDependencies instance.
 */
package com.torletor.platform.cms.constructor.widgets.status_of_latest_orders.android.di

import com.lansatec.feature.api.DoubleCheckContainer
import com.torletor.platform.cms.constructor.widgets.status_of_latest_orders.CmsStatusOfLatestOrdersWidgetApi

object CmsStatusOfLatestOrdersWidgetContainer :
    DoubleCheckContainer<CmsStatusOfLatestOrdersWidgetApi, CmsStatusOfLatestOrdersWidgetDependencies>(
        { deps ->
            `DaggerCmsStatusOfLatestOrdersWidgetComponent$CmsStatusOfLatestOrdersWidgetComponentImpl`(deps)
        }
    )
