package com.torletor.platform.cart.android

import com.torletor.platform.cart.entity.payment.PaymentType
import kotlinx.coroutines.flow.SharedFlow

interface PaymentTypesDataSource {
    suspend fun haveBindings(): Boolean

    suspend fun getCurrentBindings(): List<Any>

    suspend fun getCurrentDefaultPaymentType(): PaymentType?

    suspend fun setBindings(list: List<Any>)

    suspend fun getActionsList(): List<Any>

    suspend fun getFullActionsList(): List<Any>

    suspend fun setFullActionsList(list: List<Any>)

    suspend fun setDefaultPaymentType(type: PaymentType?)

    suspend fun setActionsList(list: List<Any>)

    suspend fun setPaymentTypeNames(map: Map<Any, Any>)

    suspend fun getPayWithoutBind(): Boolean

    suspend fun getPaymentTypeNames(): Map<Any, Any>

    /**
     * The flow getters stream updates, while the suspend getters return only the value current at
     * call time.
     */
    fun getBindings(): SharedFlow<List<Any>>

    fun getActionsListFlow(): SharedFlow<List<Any>>

    fun getDefaultPaymentType(): SharedFlow<PaymentType?>

    fun getFullActionsListFlow(): SharedFlow<List<Any>>

    fun getPaymentTypeNamesFlow(): SharedFlow<Map<Any, Any>>
}
