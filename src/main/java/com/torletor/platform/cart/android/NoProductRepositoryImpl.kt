package com.torletor.platform.cart.android

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.NoProductAction
import com.torletor.platform.cart.android.dto.mappers.toDomain
import com.torletor.platform.cart.android.dto.noproduct.NoPoductactionsRequestDto
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.netclient.resultOrThrow
import com.torletor.platform.netclient.mappers.networkCall
import com.torletor.platform.netclient.mappers.toInternetError
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException
import org.openapitools.client.apis.OrderApi
import org.openapitools.client.infrastructure.ApiOptions

internal class NoProductRepositoryImpl(
    private val netInterface: NoProductNetInterface,
    private val dispatchers: AppDispatchers,
    private val togglesRepository: TogglesRepository,
    private val orderApi: OrderApi,
    private val lentaLogger: LentaLogger
) : NoProductRepository {
    override suspend fun noProductAction(healthInfo: HealthInfo): NetworkResult<List<NoProductAction>, BaseNetworkError> = withContext(dispatchers.io) {
        // The toggle is read on every call, so a change takes effect without recreating the
        // repository.
        if (togglesRepository.isGatewayNoProductActions()) {
            networkCall(apiCall = { orderApi.getOrderPickerReplaceActions(ApiOptions("CH")) }, convert = { response ->
                response.actions.map { clientsDto ->
                    NoProductAction(
                        id = clientsDto.id.toInt(),
                        text = clientsDto.text,
                        description = clientsDto.description
                    )
                }
            }, logger = lentaLogger, screenName = null)
        } else {
            try {
                val body = NoPoductactionsRequestDto()
                // Any exception thrown here, including one from resultOrThrow, ends up in the
                // catch blocks below.
                val response = netInterface.requestNoProductions(healthInfo, body).resultOrThrow("noproductactions")
                NetworkResult.Success(response.toDomain(), healthInfo?.traceId)
            } catch (e: CancellationException) {
                // This is rethrown ahead of the general catch so that coroutine cancellation is
                // not logged or returned as a network error.
                throw e
            } catch (e: Throwable) {
                lentaLogger.logError(e)
                NetworkResult.Error(e.toInternetError(), e, healthInfo?.traceId)
            }
        }
    }
}
