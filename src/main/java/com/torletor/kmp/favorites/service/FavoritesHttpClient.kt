/*
 * Sends add-favorite and delete-favorite requests through the catalog gateway and reduces each
 * outcome to a nullable FavoritesError, where null means success. Each public method runs its
 * request inside call, which turns thrown exceptions into UNKNOWN. Inside that block, fold maps
 * each gateway result variant to an error kind.
 */
package com.torletor.kmp.favorites.service

import com.gateway.api.v1.CatalogItemsFavoritesAddRequest
import com.torletor.kmp.gateway.GatewayTransport
import com.torletor.kmp.gateway.client.GatewayClient
import com.torletor.kmp.gateway.client.GatewayResult
import com.torletor.kmp.gateway.v1.CatalogApi
import java.util.concurrent.CancellationException

/**
 * Малый класс вызовов Gateway API для избранного.
 */
class FavoritesHttpClient(
    transport: GatewayTransport,
) {

    val api = CatalogApi(
        client = GatewayClient(
            transport = transport,
            json = FAVORITES_GATEWAY_JSON,
        ),
    )

    /**
     * goodsId must parse as an Int. A non-numeric id such as "12a" throws NumberFormatException
     * inside call, so add returns UNKNOWN and sends no request.
     */
    suspend fun add(goodsId: String): FavoritesError? = call {
        api
            .catalogItemsFavoritesAdd(
                CatalogItemsFavoritesAddRequest(itemId = goodsId.toInt()),
            )
            .fold()
    }

    suspend fun delete(goodsId: String): FavoritesError? = call {
        api
            .catalogItemsFavoritesDelete(
                CatalogItemsFavoritesAddRequest(itemId = goodsId.toInt()),
            )
            .fold()
    }

    /**
     * HttpError and Unauthorized both map to HTTP. A Failed reason with an ordinal outside 0..3
     * throws here, and call turns that into UNKNOWN.
     */
    private inline fun GatewayResult<*>.fold() = when (this) {
        is GatewayResult.Success -> {
            null
        }
        is GatewayResult.HttpError,
        is GatewayResult.Unauthorized,
        -> FavoritesError.HTTP
        is GatewayResult.BlockedByWaf -> FavoritesError.WAF
        is GatewayResult.Undecodable -> FavoritesError.SERIALIZATION
        is GatewayResult.Failed -> {
            // Failure reasons by declaration order: timeout, two connection failures, unknown.
            when (reason.ordinal) {
                0 -> FavoritesError.TIMEOUT
                1, 2 -> FavoritesError.NO_CONNECTION
                3 -> FavoritesError.UNKNOWN
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

    suspend fun call(block: suspend () -> FavoritesError?): FavoritesError? {
        return try {
            block()
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops instead of reporting UNKNOWN.
            throw e
        } catch (e: Throwable) {
            // Any other failure is reported as an unknown error.
            FavoritesError.UNKNOWN
        }
    }
}
