/*
 * Converts gateway responses for child requests into ChildrenResult values that hold either data
 * or a ChildrenError. It also defines the lenient JSON config for these payloads. mapChildren
 * dispatches on the GatewayResult case and runs the transform only on success. HTTP errors go
 * through toChildrenError, which takes a code and message from the network fault.
 */
package com.torletor.kmp.children.data

import com.torletor.kmp.gateway.client.GatewayResult
import com.torletor.kmp.network.NetworkFault
import java.util.concurrent.CancellationException
import kotlinx.serialization.json.Json

/** JSON ChildrenGateway: неизвестные поля игнорируются, null-поля не пишутся. */
internal val CHILDREN_GATEWAY_JSON = Json {
    ignoreUnknownKeys = true
    explicitNulls = false
}

/**
 * Результат гейтвея → [ChildrenResult]. Сбои и исключения из [transform]
 * становятся [ChildrenError]; отмена пробрасывается дальше.
 */
internal fun <T, R> mapChildren(result: GatewayResult<T>, transform: (T) -> R): ChildrenResult<R> =
    try {
        when (val r = result) {
            is GatewayResult.Success -> ChildrenResult(data = transform(r.value))
            is GatewayResult.HttpError -> ChildrenResult(error = r.toChildrenError())
            is GatewayResult.Undecodable ->
                ChildrenResult(error = ChildrenError(message = r.cause.message))
            is GatewayResult.BlockedByWaf ->
                ChildrenResult(error = ChildrenError(message = "WAF block"))
            is GatewayResult.Unauthorized ->
                ChildrenResult(error = ChildrenError(message = "Unauthorized", statusCode = r.response.statusCode.toString()))

            is GatewayResult.Failed ->
                ChildrenResult(error = ChildrenError(message = r.cause?.message))
        }
    } catch (e: CancellationException) {
        // This must precede the Throwable catch, otherwise coroutine cancellation would be
        // swallowed into an error result.
        throw e
    } catch (t: Throwable) {
        // Anything else, such as a transform failure, becomes an error with just the exception
        // message and a null statusCode.
        ChildrenResult(error = ChildrenError(message = t.message))
    }

/**
 * [NetworkFault] → строковые поля [ChildrenError]: код сервера (gateway/monolith)
 * либо HTTP-статус; без сообщения сервера — «HTTP <статус>».
 */
private fun GatewayResult.HttpError.toChildrenError(): ChildrenError {
    val httpCode = response.statusCode.toString()
    // A blank gateway code falls back to the HTTP status, so code "" at status 404 gives "404". A
    // monolith code is converted from its number to a string.
    val (statusCode, serverMessage) = when (val f = fault) {
        is NetworkFault.Gateway -> f.fault.code.ifBlank { httpCode } to f.fault.message
        is NetworkFault.Monolith -> f.fault.code.toString() to f.fault.message
        is NetworkFault.Unauthorized -> httpCode to f.message
        NetworkFault.BadRequest,
        NetworkFault.NoResponse,
        NetworkFault.BlockedByWaf,
        NetworkFault.Unreadable,
        null,
        -> httpCode to null
    }
    // For example, BadRequest at status 400 yields message "HTTP 400" and statusCode "400".
    return ChildrenError(message = serverMessage ?: "HTTP $httpCode", statusCode = statusCode)
}
