/*
 * Fetches the bank list from PaymentsApi.getPaymentsSbpBanks on the IO dispatcher and turns it
 * into one flat list of domain Bank objects. networkCall is given the request, the conversion and
 * the logger, and produces the NetworkResult returned to the caller.
 */
package com.torletor.platform.cart.android

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.cart.entity.payment.Bank
import com.torletor.platform.netclient.mappers.networkCall
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.withContext
import org.openapitools.client.apis.PaymentsApi
import org.openapitools.client.infrastructure.ApiOptions

class LoadBanksSbpRepositoryImpl(
    private val paymentsApi: PaymentsApi,
    private val dispatchers: AppDispatchers,
    private val lentaLogger: LentaLogger
) : LoadBanksSbpRepository {

    /**
     * Runs inside withContext(dispatchers.io), so callers may invoke it from any dispatcher; it
     * returns only after the request and the conversion have finished.
     */
    override suspend fun loadBanks(): NetworkResult<List<Bank>, BaseNetworkError> =
        withContext(dispatchers.io) {
            // The conversion maps both response lists the same way and turns a null packageName
            // into an empty string. It then appends all after top without removing duplicates, so
            // a bank listed in both appears twice.
            networkCall(
                apiCall = {
                    paymentsApi.getPaymentsSbpBanks(
                        apiOptions = ApiOptions("CH")
                    )
                },
                convert = {
                    val top =
                        it.top.map { bank ->
                            Bank(
                                bankName = bank.bankName,
                                logoUrl = bank.logoURL,
                                schema = bank.schema,
                                packageName = bank.packageName ?: ""
                            )
                        }
                    val all =
                        it.all.map { bank ->
                            Bank(
                                bankName = bank.bankName,
                                logoUrl = bank.logoURL,
                                schema = bank.schema,
                                packageName = bank.packageName ?: ""
                            )
                        }
                    top + all
                },
                logger = lentaLogger
            )
        }
}
