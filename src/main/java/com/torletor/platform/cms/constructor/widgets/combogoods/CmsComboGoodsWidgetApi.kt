/*
 * Exposes the combo goods widget's component factory as a feature Component.
 */
package com.torletor.platform.cms.constructor.widgets.combogoods

import com.lansatec.feature.api.Component

interface CmsComboGoodsWidgetApi : Component {
    val comboGoodsWidgetComponent: CmsComboGoodsWidgetComponent.Factory
}
