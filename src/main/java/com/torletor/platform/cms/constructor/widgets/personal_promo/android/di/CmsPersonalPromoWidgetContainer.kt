/*
 * Single object that supplies CmsPersonalPromoWidgetApi by handing the
 * CmsPersonalPromoWidgetDependencies it is given to the Dagger component factory's create; any
 * caching is left to DoubleCheckContainer.
 */
package com.torletor.platform.cms.constructor.widgets.personal_promo.android.di

import com.lansatec.feature.api.DoubleCheckContainer
import com.torletor.platform.cms.constructor.widgets.personal_promo.CmsPersonalPromoWidgetApi

internal object CmsPersonalPromoWidgetContainer :
    DoubleCheckContainer<
            CmsPersonalPromoWidgetApi,
            CmsPersonalPromoWidgetDependencies,
            >(
        { DaggerCmsPersonalPromoWidgetComponent.factory().create(it) }
    )
