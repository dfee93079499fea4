/*
 * An MVI model of widget state and effects that is also a CoroutineScope.
 */
package com.torletor.platform.cms.constructor.widgets.personal_promo

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

interface CmsPersonalPromoWidgetInteractor :
    Model<CmsPersonalPromoWidgetState, CmsPersonalPromoWidgetEffect>, CoroutineScope
