package com.torletor.platform.cms.constructor.singlewidget.di

import com.lansatec.feature.api.DoubleCheckContainer
import com.torletor.platform.cms.constructor.singlewidget.api.CmsSingleWidgetAndroidApi

/**
 * A single object, so the whole process shares one container. The initializer builds the Dagger
 * component from whatever dependencies it is given.
 */
object CmsSingleWidgetContainer : DoubleCheckContainer<CmsSingleWidgetAndroidApi, CmsSingleWidgetDependencies>(
    { dependencies -> `DaggerCmsSingleWidgetComponent$CmsSingleWidgetComponentImpl`(dependencies) },
)
