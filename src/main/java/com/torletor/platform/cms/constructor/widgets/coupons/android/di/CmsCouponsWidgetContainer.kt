/*
 * Container for the coupons widget API; its lambda builds the component from the supplied
 * dependencies through the generated Dagger factory.
 */
package com.torletor.platform.cms.constructor.widgets.coupons.android.di

import com.lansatec.feature.api.DoubleCheckContainer
import com.torletor.platform.cms.constructor.widgets.coupons.CmsCouponsWidgetApi

internal object CmsCouponsWidgetContainer : DoubleCheckContainer<CmsCouponsWidgetApi, CmsCouponsWidgetDependencies>(
    { DaggerCmsCouponsWidgetComponent.factory().create(it) }
)
