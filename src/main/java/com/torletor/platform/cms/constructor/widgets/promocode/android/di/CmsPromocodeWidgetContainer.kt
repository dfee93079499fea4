/*
 * Exposes CmsPromocodeWidgetApi by building the generated Dagger component from the dependencies
 * passed in. The lambda goes to DoubleCheckContainer, which decides when it runs.
 */
package com.torletor.platform.cms.constructor.widgets.promocode.android.di

import com.lansatec.feature.api.DoubleCheckContainer
import com.torletor.platform.cms.constructor.widgets.promocode.CmsPromocodeWidgetApi

object CmsPromocodeWidgetContainer :
    DoubleCheckContainer<CmsPromocodeWidgetApi, CmsPromocodeWidgetDependencies>(
        { dependencies ->
            DaggerCmsPromocodeWidgetComponent
                .builder()
                .dependencies(dependencies)
                .build()
        },
    )
