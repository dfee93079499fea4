/*
 * Immutable snapshot of the combo details screen, replaced through copy by ComboDetailsModel's
 * reducers on each effect. Only comboId lacks a default, so a fresh state starts with structure
 * loading, the combo Idle and an empty cart map whose quantities may be null.
 */
package com.torletor.platform.combo.combodetails.mvi

import com.lansatec.core.error.errors.BaseError
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.useraddress.data.UserStore

data class ComboDetailsState(
    val comboId: Long,
    val pageTitle: String = "",
    val comboName: String = "",
    val isStructureLoading: Boolean = true,
    val isComboRetrying: Boolean = false,
    val structureError: BaseError? = null,
    val comboLoadState: ComboLoadState = ComboLoadState.Idle,
    val isUserAdultConfirmed: Boolean = false,
    val deliveryType: DeliveryType = DeliveryType.delivery,
    val userStore: UserStore? = null,
    val goodsIds: List<Long> = emptyList(),
    val cartGoods: Map<String, Int?> = emptyMap(),
    val isCartLookupFetched: Boolean = false,
    val comboGoodsRelationId: Int? = null
)
