/*
 * Asks the gateway for the nearest hubs around a coordinate and turns every outcome except
 * coroutine cancellation into a NearbyStoresResult, so callers never see an exception from load.
 * One StoresApi is built per instance over a GatewayClient. On success, each hub is mapped to a
 * nearby store. Each failure variant of GatewayResult becomes an error category, keeping the HTTP
 * status and backend code where the variant carries them. Cancellation is rethrown, and any other
 * exception becomes UNKNOWN.
 */
package com.torletor.kmp.startpage.data

import com.torletor.kmp.gateway.GatewayTransport
import com.torletor.kmp.gateway.client.GatewayClient
import com.torletor.kmp.gateway.client.GatewayResult
import com.torletor.kmp.gateway.v1.StoresApi
import com.torletor.kmp.network.NetworkFault
import com.torletor.kmp.receivemethod.data.LatLng
import com.torletor.kmp.startpage.data.result.NearbyStoresError
import com.torletor.kmp.startpage.data.result.NearbyStoresErrorCategory
import com.torletor.kmp.startpage.data.result.NearbyStoresResult
import com.torletor.kmp.startpage.mapper.toNearbyStore
import com.torletor.kmp.startpage.repository.NearbyStoresClient
import java.util.concurrent.CancellationException
import kotlinx.serialization.json.Json

class NearbyStoresHttpClient(
    transport: GatewayTransport,
) : NearbyStoresClient {
    /**
     * Response fields missing from the model are skipped, and missing nullable fields decode as
     * null instead of failing.
     */
    private val api = StoresApi(
        client = GatewayClient(
            transport = transport,
            json = Json {
                ignoreUnknownKeys = true
                explicitNulls = false
            },
        ),
    )

    override suspend fun load(point: LatLng): NearbyStoresResult =
        try {
            // Longitude is passed before latitude, both as plain decimal strings.
            when (val result = api.getNearestHub(point.longitude.toString(), point.latitude.toString())) {
                is GatewayResult.Success -> try {
                    // Mapping is all or nothing, so one hub that fails to map discards the whole
                    // list, while an empty hubs list still yields Success with no stores.
                    NearbyStoresResult.Success(
                        result.value.hubs.map { it.toNearbyStore() },
                    )
                } catch (e: CancellationException) {
                    // Rethrown so that cancelling the coroutine is not reported as an invalid
                    // response.
                    throw e
                } catch (_: Exception) {
                    // A response that cannot be mapped is treated as invalid
                    failure(NearbyStoresErrorCategory.INVALID_RESPONSE)
                }
                is GatewayResult.HttpError -> {
                    // Unauthorized is matched by type, while the other faults are compared as
                    // single values; any unlisted fault counts as a plain HTTP error.
                    val category = when (result.fault) {
                        is NetworkFault.Unauthorized -> NearbyStoresErrorCategory.AUTHORIZATION
                        NetworkFault.BlockedByWaf -> NearbyStoresErrorCategory.WAF
                        NetworkFault.Unreadable -> NearbyStoresErrorCategory.INVALID_RESPONSE
                        else -> NearbyStoresErrorCategory.HTTP
                    }
                    // Unlike failure(), this keeps both the status code and any backend code from
                    // the fault.
                    NearbyStoresResult.Error(
                        NearbyStoresError(
                            category = category,
                            httpStatus = result.response.statusCode,
                            backendCode = backendCode(result.fault),
                        ),
                    )
                }
                is GatewayResult.Unauthorized -> NearbyStoresResult.Error(
                    NearbyStoresError(
                        category = NearbyStoresErrorCategory.AUTHORIZATION,
                        httpStatus = result.response.statusCode,
                        backendCode = backendCode(NetworkFault.from(result.response.statusCode, result.response.body)),
                    ),
                )
                is GatewayResult.BlockedByWaf -> failure(NearbyStoresErrorCategory.WAF, result.response.statusCode)
                is GatewayResult.Undecodable -> failure(NearbyStoresErrorCategory.INVALID_RESPONSE)
                is GatewayResult.Failed -> failure(
                    // Transport failure reasons in declaration order: timeout, no connection, cancelled, unknown
                    when (result.reason.ordinal) {
                        // An ordinal above 3 throws here, and the outer catch then reports it as
                        // UNKNOWN.
                        0 -> NearbyStoresErrorCategory.TIMEOUT
                        1 -> NearbyStoresErrorCategory.NO_CONNECTION
                        2 -> NearbyStoresErrorCategory.CANCELLED
                        3 -> NearbyStoresErrorCategory.UNKNOWN
                        else -> throw NoWhenBranchMatchedException()
                    },
                )
            }
        } catch (e: CancellationException) {
            // Exceptions from the call itself, or from reading fields of the result, end up here
            // and carry no status or backend code.
            throw e
        } catch (_: Exception) {
            failure(NearbyStoresErrorCategory.UNKNOWN)
        }

    /**
     * A non-empty Gateway code wins, and a Monolith code is used as text. A Gateway fault with an
     * empty code yields null, because it is not a Monolith fault.
     */
    private fun backendCode(fault: NetworkFault?): String? =
        (fault as? NetworkFault.Gateway)?.fault?.code?.takeIf { it.isNotEmpty() }
            ?: (fault as? NetworkFault.Monolith)?.fault?.code?.toString()

    /**
     * Sets no backend code; only the WAF path passes a status.
     */
    private fun failure(
        category: NearbyStoresErrorCategory,
        httpStatus: Int? = null,
    ) = NearbyStoresResult.Error(
        NearbyStoresError(
            category = category,
            httpStatus = httpStatus,
            backendCode = null,
        ),
    )
}
