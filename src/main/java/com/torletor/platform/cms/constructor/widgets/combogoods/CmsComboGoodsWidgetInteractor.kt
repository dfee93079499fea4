/*
 * Combines the widget's state and effect model contract with a coroutine scope for launching work.
 */
package com.torletor.platform.cms.constructor.widgets.combogoods

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

interface CmsComboGoodsWidgetInteractor :
    Model<CmsComboGoodsWidgetState, CmsComboGoodsWidgetEffect>, CoroutineScope
