/*
 * Sends a request through the transport, maps each MonolithResult to a typed MonolithCallResult,
 * and then reports a handling outcome to every hook observer. The same hooks object resolved for
 * the request is passed to send and later notified, so observers see how the call ended.
 */
package com.torletor.kmp.monolith.client

import com.torletor.kmp.monolith.MonolithRequest
import com.torletor.kmp.monolith.MonolithResult
import com.torletor.kmp.monolith.MonolithTransport
import com.torletor.kmp.network.NetworkHandling
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Sends [MonolithRequest]s through the [transport] and decodes the answered payload. */
internal class MonolithClient(val transport: MonolithTransport){

  /** Performs [request] on [Dispatchers.Default], decoding an answered payload with [decode]. */
  suspend fun <T> call(
    request: MonolithRequest, decode: (payload: String) -> T
  ): MonolithCallResult<T> = withContext(Dispatchers.Default) { perform(request, decode) }

  /**
   * On cancellation every observer of the hooks gets [NetworkHandling.Skipped] before the
   * cancellation is rethrown; a payload the decoder throws on is reported as [NetworkHandling.Failed].
   */
  private suspend fun <T> perform(
    request: MonolithRequest, decode: (payload: String) -> T
  ): MonolithCallResult<T> {
    // Resolved once so the hooks passed to send are the same ones notified afterwards.
    val hooks = transport.hooksFor(request)
    val out: MonolithCallResult<T> = try {
      // A Malformed result whose body is empty becomes Empty; any other body stays Malformed.
      when (val result = transport.send(request, hooks)) {
        is MonolithResult.Answered -> try {
          // Decoding has its own try so a throwing decoder yields Undecodable instead of escaping
          // the call.
          MonolithCallResult.Success(decode(result.payload), result.response)
        } catch (cancelled: CancellationException) {
          // Rethrown so it reaches the outer catch and cancels the call instead of being reported
          // as Undecodable.
          throw cancelled
        } catch (failure: Throwable) {
          MonolithCallResult.Undecodable(result.response, failure)
        }
        is MonolithResult.Rejected ->
                     MonolithCallResult.Rejected(result.error, result.response)
        is MonolithResult.Malformed ->
                     result.response.body.takeIf { it.isEmpty() }?.let { MonolithCallResult.Empty() }?: MonolithCallResult.Malformed()
        is MonolithResult.BlockedByWaf ->
                        MonolithCallResult.BlockedByWaf()
        is MonolithResult.SessionExpired ->
                        MonolithCallResult.SessionExpired(result.reason, result.response, result.error)
        is MonolithResult.Failed ->
                        MonolithCallResult.Failed(result.reason, result.cause)
      }
    } catch (cancelled: CancellationException) {
        // The rethrow below skips the final notification, so on cancellation observers receive
        // only Skipped.
        hooks.observers.forEach() { it.onHandled(NetworkHandling.Skipped) }
        throw cancelled
    }
    // Only Undecodable reports Failed; Rejected, Failed and the other outcomes still report
    // Handled.
    val handling: NetworkHandling = if (out is MonolithCallResult.Undecodable) {
      // For example, a decoder throwing IllegalStateException reports
      // Failed("IllegalStateException"); a class with no simple name falls back to
      // "DecodeFailure".
      NetworkHandling.Failed(out.cause::class.simpleName ?: "DecodeFailure")
    } else {
      NetworkHandling.Handled
    }
    hooks.observers.forEach() { it.onHandled(handling) }
    return out
  }
}
