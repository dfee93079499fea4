/*
 * An MVI model over banner-set state and effects that is also a coroutine scope.
 */
package com.torletor.platform.cms.constructor.widgets.banners_set

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

interface CmsBannersSetWidgetInteractor :
    Model<CmsBannersSetWidgetState, CmsBannersSetWidgetEffect>, CoroutineScope
