/*
 * Joins the listing model contract with CoroutineScope, so implementations also own their
 * coroutine scope.
 */
package com.torletor.platform.combo.combolisting.mvi

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

internal interface ComboListingInteractor : Model<ComboListingState, ComboListingEffect>, CoroutineScope
