/*
 * Contract for a holder of payment-method data in which each value has a suspending getter for the
 * current snapshot and a SharedFlow for watching changes, so one-off reads and continuous
 * observers see the same store.
 */
package com.torletor.platform.cart.android

import com.torletor.platform.cart.entity.payment.Bindings
import com.torletor.platform.cart.entity.payment.PaymentType
import kotlinx.coroutines.flow.SharedFlow

interface PaymentTypesDataSource {
    suspend fun haveBindings(): Boolean

    suspend fun getCurrentBindings(): List<Bindings>

    suspend fun getCurrentDefaultPaymentType(): PaymentType?

    suspend fun setBindings(list: List<Bindings>)

    suspend fun getActionsList(): List<Int>

    suspend fun getFullActionsList(): List<Int>

    suspend fun setFullActionsList(list: List<Int>)

    suspend fun setDefaultPaymentType(type: PaymentType?)

    suspend fun setActionsList(list: List<Int>)

    suspend fun setPaymentTypeNames(map: Map<Int, String>)

    suspend fun getPayWithoutBind(): Boolean

    suspend fun getPaymentTypeNames(): Map<Int, String>

    /**
     * Despite the get prefix, this and getDefaultPaymentType return flows; snapshots come from
     * getCurrentBindings and getCurrentDefaultPaymentType.
     */
    fun getBindings(): SharedFlow<List<Bindings>>

    fun getActionsListFlow(): SharedFlow<List<Int>>

    fun getDefaultPaymentType(): SharedFlow<PaymentType?>

    fun getFullActionsListFlow(): SharedFlow<List<Int>>

    fun getPaymentTypeNamesFlow(): SharedFlow<Map<Int, String>>
}
