/*
 * Represents each stage of loading a combo: not started, in progress, nothing found, loaded with
 * its Combo, or failed with a BaseError.
 */
package com.torletor.platform.combo.combodetails.mvi

import com.lansatec.core.error.errors.BaseError
import com.torletor.platform.goods.entity.Combo

sealed interface ComboLoadState {
    data object Idle : ComboLoadState
    data object Loading : ComboLoadState
    data object Empty : ComboLoadState
    data class Loaded(val combo: Combo) : ComboLoadState
    data class Error(val error: BaseError) : ComboLoadState
}
