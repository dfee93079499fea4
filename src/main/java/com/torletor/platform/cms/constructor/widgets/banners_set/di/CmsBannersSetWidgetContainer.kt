/*
 * Holds the banners-set widget's API behind a container that builds its Dagger component from
 * host-supplied dependencies.
 */
package com.torletor.platform.cms.constructor.widgets.banners_set.di

import com.lansatec.feature.api.DoubleCheckContainer
import com.torletor.platform.cms.widgets.banners_set.CmsBannersSetWidgetApi

/**
 * The lambda is the container's factory: it receives CmsBannersSetWidgetDependencies and returns
 * the component implementation as the API.
 */
object CmsBannersSetWidgetContainer : DoubleCheckContainer<CmsBannersSetWidgetApi, CmsBannersSetWidgetDependencies>({ dependencies ->
    `DaggerCmsBannersSetWidgetComponent$CmsBannersSetWidgetComponentImpl`(dependencies)
})
