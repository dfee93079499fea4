/*
 * Combo details model of state and effects that is also a coroutine scope.
 */
package com.torletor.platform.combo.combodetails.mvi

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

interface ComboDetailsInteractor : Model<ComboDetailsState, ComboDetailsEffect>, CoroutineScope
