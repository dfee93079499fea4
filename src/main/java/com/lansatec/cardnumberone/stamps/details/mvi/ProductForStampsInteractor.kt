/*
 * Joins the Model contract for this screen's state and effects with a coroutine scope.
 */
package com.lansatec.cardnumberone.stamps.details.mvi

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

interface ProductForStampsInteractor : Model<ProductForStampsState, ProductForStampsEffect>, CoroutineScope
