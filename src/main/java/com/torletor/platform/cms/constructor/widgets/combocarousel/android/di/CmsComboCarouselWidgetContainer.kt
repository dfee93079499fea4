package com.torletor.platform.cms.constructor.widgets.combocarousel.android.di

import com.lansatec.feature.api.DoubleCheckContainer
import com.torletor.platform.cms.constructor.widgets.combocarousel.CmsComboCarouselWidgetApi

/**
 * Holds the widget API, created by passing the supplied dependencies to the generated Dagger
 * component factory. DoubleCheckContainer decides when that lambda runs and whether its result is
 * reused.
 */
object CmsComboCarouselWidgetContainer : DoubleCheckContainer<CmsComboCarouselWidgetApi, CmsComboCarouselWidgetDependencies>(
    { dependencies ->
        DaggerCmsComboCarouselWidgetComponent.factory().create(dependencies)
    }
)
