/*
 * Declares how a combo goods widget's dependency graph is created: the Factory's create takes the
 * widget instance id and the screen context, and returns the sub-component implementation for that
 * one widget.
 */
package com.torletor.platform.cms.constructor.widgets.combogoods

import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.widgets.combogoods.android.di.`DaggerCmsComboGoodsWidgetComponent$CmsComboGoodsWidgetSubComponentImpl`

interface CmsComboGoodsWidgetComponent {
    interface Factory {
        fun create(
            widgetId: CmsWidgetInstanceId,
            screenContext: CmsScreenContext,
        ): `DaggerCmsComboGoodsWidgetComponent$CmsComboGoodsWidgetSubComponentImpl`
    }
}
