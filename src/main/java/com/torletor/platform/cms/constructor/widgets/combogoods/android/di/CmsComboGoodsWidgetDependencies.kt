/*
 * Declares the services a host must supply so that the combo goods widget's container can build
 * its component.
 */
package com.torletor.platform.cms.constructor.widgets.combogoods.android.di

import android.content.Context

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.feature.api.Dependencies
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader
import com.torletor.platform.navigation.Router

interface CmsComboGoodsWidgetDependencies : Dependencies {
    val context: Context
    val router: Router
    val dispatchers: AppDispatchers
    val logger: LentaLogger
    /**
     * Source of CMS constructor widget data that the widget reads.
     */
    val cmsConstructorWidgetsReader: CmsConstructorWidgetsReader
}
