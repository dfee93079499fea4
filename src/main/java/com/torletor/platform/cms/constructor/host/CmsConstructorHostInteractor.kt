/*
 * Joins the MVI model contract over host state and effects with a coroutine scope.
 */
package com.torletor.platform.cms.constructor.host

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

internal interface CmsConstructorHostInteractor : Model<CmsConstructorHostState, CmsConstructorHostEffect>, CoroutineScope
