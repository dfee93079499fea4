/*
 * Interactor contract that joins an MVI model of coupons widget state and effects with a coroutine
 * scope.
 */
package com.torletor.platform.cms.constructor.widgets.coupons

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

public interface CmsCouponsWidgetInteractor :
  Model<CmsCouponsWidgetState, CmsCouponsWidgetEffect>, CoroutineScope
