/*
 * Exposes the favorite-categories widget API through a container typed by that API and by the
 * dependencies needed to build it.
 */
package com.torletor.platform.cms.constructor.widgets.favorite_categories.android.di

import com.lansatec.feature.api.DoubleCheckContainer
import com.torletor.platform.cms.constructor.widgets.favorite_categories.CmsFavoriteCategoriesWidgetApi

object CmsFavoriteCategoriesWidgetContainer :
    DoubleCheckContainer<CmsFavoriteCategoriesWidgetApi, CmsFavoriteCategoriesWidgetDependencies>({
        /**
         * The factory receives the dependencies as it and builds the component implementation from
         * them.
         */
        `DaggerCmsFavoriteCategoriesWidgetComponent$CmsFavoriteCategoriesWidgetComponentImpl`(it)
    })
