/*
 * Provides the recipes widget API through a container whose factory lambda builds the generated
 * Dagger component from the supplied dependencies.
 */
package com.torletor.platform.cms.constructor.widgets.recipes.android.di

import com.lansatec.feature.api.DoubleCheckContainer
import com.torletor.platform.cms.constructor.widgets.recipes.CmsRecipesWidgetApi

public object CmsRecipesWidgetContainer :
    DoubleCheckContainer<CmsRecipesWidgetApi, CmsRecipesWidgetDependencies>(
    { dependencies ->
        `DaggerCmsRecipesWidgetComponent$CmsRecipesWidgetComponentImpl`(
            dependencies
        )
    }
)
