/*
 * Declares one suspend call that loads banks, returning the list or a BaseNetworkError.
 */
package com.torletor.platform.cart.android

import com.torletor.platform.cart.entity.payment.Bank
import com.torletor.platform.netcliententity.NetworkResult
import com.lansatec.core.error.errors.BaseNetworkError

interface LoadBanksSbpRepository {
    suspend fun loadBanks(): NetworkResult<List<Bank>, BaseNetworkError>
}
