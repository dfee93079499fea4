/*
 * Adapts the loyalty gateway API to the BonusHistoryClient contract. Each history call converts
 * the domain filter into the endpoint's own operation-type enum, calls UsersLoyaltyApi, and
 * reshapes the response items into a LoyaltyHistoryPage. The balance call reshapes the loyalty
 * profile into a LoyaltyBalance instead. All three calls pass through mapGateway, which turns
 * every GatewayResult variant into a BonusHistoryResult holding either data or a
 * BonusHistoryError, plus a trace id read from response headers. HTTP faults are routed through
 * httpErrorResult so the structured gateway envelope reaches the caller, and GATEWAY_JSON
 * configures decoding for the one GatewayClient built per instance.
 */
package com.torletor.kmp.bonushistory.data

import com.gateway.api.v1.LoyaltyBonusOperation
import com.gateway.api.v1.LoyaltyStampsOperation
import com.torletor.kmp.bonushistory.repository.BonusHistoryClient
import com.torletor.kmp.gateway.GatewayTransport
import com.torletor.kmp.gateway.client.GatewayClient
import com.torletor.kmp.gateway.v1.UsersLoyaltyApi
import com.torletor.kmp.loyalty.bonushistory.data.LoyaltyBalance
import com.torletor.kmp.loyalty.bonushistory.data.LoyaltyHistoryFilter
import com.torletor.kmp.loyalty.bonushistory.data.LoyaltyHistoryPage
import com.torletor.kmp.loyalty.bonushistory.data.LoyaltyOperation
import com.torletor.kmp.loyalty.bonushistory.data.LoyaltyOperationType
import com.torletor.kmp.loyalty.bonushistory.mapper.toLocalDate
import com.torletor.kmp.bonushistory.data.result.BonusHistoryError
import com.torletor.kmp.bonushistory.data.result.BonusHistoryErrorKind
import com.torletor.kmp.bonushistory.data.result.BonusHistoryResult
import com.torletor.kmp.gateway.GatewayFault
import com.torletor.kmp.gateway.client.GatewayResult
import com.torletor.kmp.network.NetworkFault
import com.torletor.kmp.network.NetworkResponse
import java.util.concurrent.CancellationException
import kotlin.NoWhenBranchMatchedException
import kotlinx.serialization.json.Json

/** [BonusHistoryClient], обёртка над [UsersLoyaltyApi] (LOY). */
public class BonusHistoryHttpClient(transport: GatewayTransport) : BonusHistoryClient {

    /**
     * Built once per instance and shared by all three calls, so every request uses the same
     * transport and the lenient GATEWAY_JSON settings.
     */
    private val api = UsersLoyaltyApi(GatewayClient(transport, GATEWAY_JSON))

    /**
     * limit and offset go to the gateway unchanged, with no bounds check here; the filter is
     * mapped exhaustively onto the bonus endpoint's enum.
     */
    override suspend fun getBonusHistory(filter: LoyaltyHistoryFilter, limit: Int, offset: Int): BonusHistoryResult<LoyaltyHistoryPage> {
        val operationType = when (filter) {
            LoyaltyHistoryFilter.ALL -> UsersLoyaltyApi.OperationTypeGetUserLoyaltyBonusHistory.ALL
            LoyaltyHistoryFilter.INCOME -> UsersLoyaltyApi.OperationTypeGetUserLoyaltyBonusHistory.ALL_INCOME
            LoyaltyHistoryFilter.WITHDRAWAL -> UsersLoyaltyApi.OperationTypeGetUserLoyaltyBonusHistory.ALL_WITHDRAWAL
        }
        // The transform runs only for GatewayResult.Success; every other outcome becomes an error
        // without touching the response items, which are copied in order into an ArrayList.
        return api.getUserLoyaltyBonusHistory(operationType = operationType, limit = limit, offset = offset)
            .mapGateway { response ->
                LoyaltyHistoryPage(
                    operations = response.items.mapTo(ArrayList()) { item ->
                        LoyaltyOperation(
                            type = when (item.operationType) {
                                // Bonus operation types map one-to-one onto LoyaltyOperationType,
                                // and the bonus amount is unwrapped from its value holder.
                                LoyaltyBonusOperation.OperationType.ADD -> LoyaltyOperationType.ADD
                                LoyaltyBonusOperation.OperationType.RETURN -> LoyaltyOperationType.RETURN
                                LoyaltyBonusOperation.OperationType.EXPIRATION -> LoyaltyOperationType.EXPIRATION
                                LoyaltyBonusOperation.OperationType.PAYMENT -> LoyaltyOperationType.PAYMENT
                            },
                            comment = item.comment,
                            amount = item.value.value,
                            date = item.timestamp.toLocalDate(),
                            receipt = item.receipt,
                            isOnline = item.isOnline,
                        )
                    },
                    totalCount = response.totalCount,
                )
            }
    }

    /**
     * For example, a profile with bonus = null and stamps.points = 5 yields bonusPoints 0f, stamps
     * 5, and isNewProgramMember copied as is.
     */
    override suspend fun getPointsBalance(): BonusHistoryResult<LoyaltyBalance> = api.getUserLoyaltyProfile().mapGateway { response ->
        LoyaltyBalance(
            // Отсутствующий кошелёк считается нулевым балансом.
            bonusPoints = response.bonus?.points ?: 0f,
            stamps = response.stamps?.points ?: 0,
            isNewProgramMember = response.isNewLoyaltyProgramMember,
        )
    }

    override suspend fun getStampsHistory(filter: LoyaltyHistoryFilter, limit: Int, offset: Int): BonusHistoryResult<LoyaltyHistoryPage> {
        val operationType = when (filter) {
            LoyaltyHistoryFilter.ALL -> UsersLoyaltyApi.OperationTypeGetUserLoyaltyStampsHistory.ALL
            LoyaltyHistoryFilter.INCOME -> UsersLoyaltyApi.OperationTypeGetUserLoyaltyStampsHistory.ALL_INCOME
            LoyaltyHistoryFilter.WITHDRAWAL -> UsersLoyaltyApi.OperationTypeGetUserLoyaltyStampsHistory.ALL_WITHDRAWAL
        }
        return api.getUserLoyaltyStampsHistory(operationType = operationType, limit = limit, offset = offset)
            .mapGateway { response ->
                LoyaltyHistoryPage(
                    operations = response.items.mapTo(ArrayList()) { item ->
                        LoyaltyOperation(
                            type = when (item.operationType) {
                                LoyaltyStampsOperation.OperationType.ADD -> LoyaltyOperationType.ADD
                                LoyaltyStampsOperation.OperationType.RETURN -> LoyaltyOperationType.RETURN
                                LoyaltyStampsOperation.OperationType.EXPIRATION -> LoyaltyOperationType.EXPIRATION
                                LoyaltyStampsOperation.OperationType.PAYMENT -> LoyaltyOperationType.PAYMENT
                            },
                            comment = item.comment,
                            amount = item.value.toDouble(),
                            date = item.timestamp.toLocalDate(),
                            receipt = item.receipt,
                            isOnline = item.isOnline,
                        )
                    },
                    totalCount = response.totalCount,
                )
            }
    }
}

/**
 * Mapping helpers that turn a [GatewayResult] into a [BonusHistoryResult].
 */

internal val GATEWAY_JSON: Json = Json {
    // Extra fields sent by the gateway are skipped instead of failing decoding.
    ignoreUnknownKeys = true
    // Absent nullable fields decode as null, and null properties are omitted when encoding.
    explicitNulls = false
}

/**
 * Every path returns a result instead of throwing, except for cancellation. Variants that carry a
 * response take their trace id from its headers for both the error and the result, while Failed
 * has no response and uses null.
 */
internal fun <T, R> GatewayResult<T>.mapGateway(transform: (T) -> R): BonusHistoryResult<R> {
    return try {
        when (this) {
            is GatewayResult.Success -> BonusHistoryResult(
                data = transform(value),
                traceId = response.resolveTraceId(),
            )
            is GatewayResult.HttpError -> httpErrorResult(response, fault)
            is GatewayResult.Undecodable -> BonusHistoryResult(
                error = BonusHistoryError(
                    kind = BonusHistoryErrorKind.SERIALIZATION,
                    message = cause.message,
                    traceId = response.resolveTraceId(),
                ),
                traceId = response.resolveTraceId(),
            )
            is GatewayResult.BlockedByWaf -> BonusHistoryResult(
                error = BonusHistoryError(
                    kind = BonusHistoryErrorKind.HTTP,
                    httpCode = response.statusCode,
                    message = "WAF block",
                    traceId = response.resolveTraceId(),
                ),
                traceId = response.resolveTraceId(),
            )
            is GatewayResult.Unauthorized -> BonusHistoryResult(
                error = BonusHistoryError(
                    kind = BonusHistoryErrorKind.HTTP,
                    httpCode = response.statusCode,
                    message = "Unauthorized",
                    traceId = response.resolveTraceId(),
                ),
                traceId = response.resolveTraceId(),
            )
            is GatewayResult.Failed -> BonusHistoryResult(
                error = BonusHistoryError(
                    // Failure reason by position: timeout, two connection kinds, unknown.
                    kind = when (reason.ordinal) {
                        // An ordinal outside 0–3 throws NoWhenBranchMatchedException, which the
                        // outer catch turns into a CONNECTION error, so a fifth reason is reported
                        // as CONNECTION rather than UNKNOWN.
                        0 -> BonusHistoryErrorKind.TIMEOUT
                        1, 2 -> BonusHistoryErrorKind.CONNECTION
                        3 -> BonusHistoryErrorKind.UNKNOWN
                        else -> throw NoWhenBranchMatchedException()
                    },
                    message = (this as? GatewayResult.Failed)?.cause?.message,
                ),
                traceId = null,
            )
        }
    } catch (e: CancellationException) {
        // Rethrown so that cancelling the calling coroutine propagates instead of being reported
        // as a connection error.
        throw e
    } catch (e: Throwable) {
        // Any other throwable, including one raised inside transform while mapping a successful
        // response, is reported as a CONNECTION error with its message and no trace id.
        BonusHistoryResult(
            error = BonusHistoryError(
                kind = BonusHistoryErrorKind.CONNECTION,
                message = e.message,
            ),
            traceId = null,
        )
    }
}

/** Project a non-success [NetworkFault] into a [BonusHistoryResult] error, carrying the
 * structured [GatewayFault] envelope alongside the HTTP status. */
internal fun <R> httpErrorResult(response: NetworkResponse, fault: NetworkFault?): BonusHistoryResult<R> {
    // Only a NetworkFault.Gateway carries an envelope; for any other fault or null, the code,
    // message, description, nextTryAllowedAt and conditions fields all stay null, leaving just the
    // HTTP status and trace id.
    val envelope: GatewayFault? = (fault as? NetworkFault.Gateway)?.fault
    // An empty envelope code is turned into null, so callers only need a null check to know
    // whether a machine-readable code exists.
    return BonusHistoryResult(
        error = BonusHistoryError(
            kind = BonusHistoryErrorKind.HTTP,
            httpCode = response.statusCode,
            code = envelope?.code?.takeIf { it.isNotEmpty() },
            message = envelope?.message,
            description = envelope?.details,
            nextTryAllowedAt = envelope?.nextTryAllowedAt,
            conditions = envelope?.conditions,
            traceId = response.resolveTraceId(),
        ),
        traceId = response.resolveTraceId(),
    )
}

/** Takes the first present trace header; for a W3C `traceparent` starting with version `00`
 * returns its second segment, else the raw value. */
internal fun NetworkResponse.resolveTraceId(): String? {
    // List order sets priority: when traceparent and x-request-id are both present, traceparent
    // wins; if none of the three headers is present, the function returns null.
    val raw = listOf("traceparent", "x-request-id", "x-trace-id")
        .firstNotNullOfOrNull { header(it) }
        ?: return null
    // W3C traceparent: "00-<trace-id>-<span-id>-<flags>" → extract trace-id per spec.
    if (raw.startsWith("00-")) {
        // For "00-abc-def-01" the split gives ["00", "abc", "def", "01"], so "abc" is returned.
        val parts = raw.split('-')
        if (parts.size >= 2) return parts[1]
    }
    // Values without the "00-" prefix are returned verbatim, e.g. an x-request-id of "req-7"
    // yields "req-7".
    return raw
}
