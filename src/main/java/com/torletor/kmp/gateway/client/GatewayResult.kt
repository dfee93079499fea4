/*
 * Models every outcome of a gateway call as one sealed type, so a `when` over it must cover
 * success, HTTP error, unauthorized, WAF block, failure without a response and an undecodable
 * body.
 */
package com.torletor.kmp.gateway.client

import com.torletor.kmp.network.NetworkFailureReason
import com.torletor.kmp.network.NetworkFault
import com.torletor.kmp.network.NetworkResponse
import com.torletor.kmp.network.NetworkResult

sealed interface GatewayResult<out T> {
    class Success<T>(val value: T, val response: NetworkResponse) : GatewayResult<T>

    /**
     * Error cases extend GatewayResult<Nothing>, and T is covariant, so each can stand for a
     * result of any payload type.
     */
    class HttpError(val response: NetworkResponse, val fault: NetworkFault?) : GatewayResult<Nothing>

    class Unauthorized(val response: NetworkResponse, val cause: NetworkResult?) : GatewayResult<Nothing>

    class BlockedByWaf(val response: NetworkResponse) : GatewayResult<Nothing>

    class Failed(val reason: NetworkFailureReason, val cause: Throwable?) : GatewayResult<Nothing>

    class Undecodable(val response: NetworkResponse, val cause: Throwable) : GatewayResult<Nothing>
}
