/*
 * Exposes the combo goods widget API through a container whose initializer builds the Dagger
 * component implementation from the dependencies it receives.
 */
package com.torletor.platform.cms.constructor.widgets.combogoods.android.di

import com.lansatec.feature.api.DoubleCheckContainer
import com.torletor.platform.cms.constructor.widgets.combogoods.CmsComboGoodsWidgetApi

object CmsComboGoodsWidgetContainer : DoubleCheckContainer<
    CmsComboGoodsWidgetApi,
    CmsComboGoodsWidgetDependencies
>(
    initializer = {
        `DaggerCmsComboGoodsWidgetComponent$CmsComboGoodsWidgetComponentImpl`(it)
    }
)
