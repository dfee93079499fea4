/*
 * Implements UserDataClient by calling the gateway's users API and turning each response into a
 * UserDataResult. Both public loads go through load, which wraps the shared transport in a new
 * CorrelationTransport on every call, builds UsersApi over it, runs the request, and then either
 * maps the success value or converts the gateway error into a UserDataError. Trace ids are read
 * from response headers and fall back to the ids the correlation transport holds. Coroutine
 * cancellation is rethrown at every catch, so it is never reported as a failure.
 */
package com.torletor.kmp.user.data.client

import com.torletor.kmp.gateway.GatewayTransport
import com.torletor.kmp.gateway.client.GatewayClient
import com.torletor.kmp.gateway.client.GatewayResult
import com.torletor.kmp.gateway.v1.UsersApi
import com.torletor.kmp.network.NetworkResponse
import com.torletor.kmp.user.data.api.kmp.UserCommunicationConsents
import com.torletor.kmp.user.data.api.kmp.UserDataClient
import com.torletor.kmp.user.data.api.kmp.UserDataError
import com.torletor.kmp.user.data.api.kmp.UserDataErrorCategory
import com.torletor.kmp.user.data.api.kmp.UserDataResult
import com.torletor.kmp.user.data.api.kmp.UserGender
import com.torletor.kmp.user.data.api.kmp.UserOrderStatistics
import com.torletor.kmp.user.data.api.kmp.UserProfile
import com.torletor.kmp.user.data.correlation.CorrelationTransport
import com.torletor.kmp.user.data.correlation.extractTraceId
import com.torletor.kmp.user.data.mapper.toError

import java.util.concurrent.CancellationException

import kotlinx.serialization.json.Json

internal class UserDataHttpClient(
    private val transport: GatewayTransport,
) : UserDataClient {
    /**
     * Several fields are normalized: the phone loses parentheses and hyphens, so
     * "+7(999)123-45-67" becomes "+79991234567". Absent booleans become false. Sex is compared
     * case-insensitively, so "M" maps to MALE. emailReceiptEnabled and couponEnabled invert
     * paperReceipt and paperCoupon and stay null when those are absent. A blank max verifier
     * becomes null. Any exception thrown while mapping is reported by load as INVALID_RESPONSE.
     */
    override suspend fun loadProfile(): UserDataResult<UserProfile> =
        load(request = { it.getUserProfile() }) { profile ->
            UserProfile(
                avatar = profile.avatar,
                lastName = profile.lastName,
                firstName = profile.firstName,
                email = profile.email,
                buyerId = profile.buyerId.toString(),
                crmClientNumber = profile.crmClientNumber,
                phone = profile.cellularPhone.replace("(", "").replace(")", "").replace("-", ""),
                birthday = profile.birthDate,
                passportId = profile.passportId ?: "",
                emailConfirmed = profile.emailConfirmed == true,
                phoneConfirmed = profile.cellularPhoneConfirmed,
                appPushes = profile.consentPreferences.appPushes ?: false,
                suppressPaperReceipt = profile.suppressPaperReceipt ?: false,
                suppressPaperCoupon = profile.suppressPaperCoupon ?: false,
                isNewcomer = profile.isNewcomer ?: false,
                gender = when (profile.sex.lowercase()) {
                    "m" -> UserGender.MALE
                    "f" -> UserGender.FEMALE
                    else -> UserGender.UNKNOWN
                },
                segments = profile.segments ?: emptyList(),
                communicationConsents = UserCommunicationConsents(
                    orderPushEnabled = profile.communicationConsents.service?.push ?: false,
                    promoPushEnabled = profile.communicationConsents.advertising?.push ?: false,
                    promoEmailEnabled = profile.communicationConsents.advertising?.email ?: false,
                    promoSmsEnabled = profile.communicationConsents.advertising?.sms ?: false,
                    surveyPushEnabled = profile.communicationConsents.surveys?.push ?: false,
                    surveyEmailEnabled = profile.communicationConsents.surveys?.email ?: false,
                    surveySmsEnabled = profile.communicationConsents.surveys?.sms ?: false,
                    emailReceiptEnabled = profile.communicationConsents.paperReceipt?.not(),
                    couponEnabled = profile.communicationConsents.paperCoupon?.not(),
                ),
                adultAgeVerifiedByMax = profile.adultAgeVerifiedBy?.max?.takeIf { it.isNotBlank() },
            )
        }

    /**
     * Copies the purchased delivery and pickup counts, with the same error handling as
     * loadProfile.
     */
    override suspend fun loadOrderStatistics(): UserDataResult<UserOrderStatistics> =
        load(request = { it.getUserOrderStatistics() }) { stats ->
            UserOrderStatistics(
                purchasedDeliveryOrdersCount = stats.purchased.delivery,
                purchasedPickupOrdersCount = stats.purchased.pickup,
            )
        }

    /**
     * request runs against the api built here and map converts its success value. Each of the
     * three stages has its own catch: setup and request failures become UNKNOWN, mapping failures
     * become INVALID_RESPONSE, and error conversion failures become UNKNOWN.
     */
    private suspend fun <T, R> load(
        request: suspend (UsersApi) -> GatewayResult<T>,
        map: (T) -> R,
    ): UserDataResult<R> {
        // Created per call, so the traceparent and requestId it holds are not shared with other
        // loads.
        val correlationTransport = CorrelationTransport(transport)
        // A failure while constructing the client or api is returned as UNKNOWN before request is
        // invoked.
        val api = try {
            UsersApi(GatewayClient(correlationTransport, json = USER_JSON))
        } catch (e: CancellationException) {
            // CancellationException is a Throwable and would otherwise be caught by the next
            // clause. Rethrowing it lets the caller's cancellation propagate.
            throw e
        } catch (throwable: Throwable) {
            return UserDataResult.Failure(
                UserDataError(
                    category = UserDataErrorCategory.UNKNOWN,
                    cause = throwable,
                ),
            )
        }

        val result = try {
            // Exceptions thrown by the call itself, as opposed to error results it returns, end up
            // as UNKNOWN.
            request(api)
        } catch (e: CancellationException) {
            throw e
        } catch (throwable: Throwable) {
            return UserDataResult.Failure(
                UserDataError(
                    category = UserDataErrorCategory.UNKNOWN,
                    cause = throwable,
                ),
            )
        }

        return when (result) {
            is GatewayResult.Success -> {
                // Both map and traceId run inside this try, so a throw from either yields
                // INVALID_RESPONSE.
                try {
                    UserDataResult.Success(
                        value = map(result.value),
                        traceId = correlationTransport.traceId(result.response),
                    )
                } catch (e: CancellationException) {
                    throw e
                } catch (throwable: Throwable) {
                    UserDataResult.Failure(
                        UserDataError(
                            category = UserDataErrorCategory.INVALID_RESPONSE,
                            cause = throwable,
                        ),
                    )
                }
            }
            else -> {
                // toError receives a trace id only when the result carries a response. Failed has
                // none, so it gets null.
                try {
                    UserDataResult.Failure(
                        toError(result, result.responseOrNull()?.let { correlationTransport.traceId(it) }),
                    )
                } catch (e: CancellationException) {
                    throw e
                } catch (throwable: Throwable) {
                    UserDataResult.Failure(
                        UserDataError(
                            category = UserDataErrorCategory.UNKNOWN,
                            cause = throwable,
                        ),
                    )
                }
            }
        }
    }

    // Response headers take precedence over the ids the transport sent with the request.
    private fun CorrelationTransport.traceId(response: NetworkResponse): String? = (
        response.header("traceparent")
            ?: response.header("x-request-id")
            ?: response.header("trace_id")
            ?: traceparent
            ?: requestId
        )?.let(::extractTraceId)
}

/**
 * Unknown keys are skipped and lenient syntax is accepted. With coerceInputValues off, a null for
 * a non-nullable field or an unknown enum value fails decoding instead of taking the default, and
 * the request stage reports that outcome.
 */
private val USER_JSON = Json {
    ignoreUnknownKeys = true
    isLenient = true
    explicitNulls = true
    coerceInputValues = false
}

/**
 * This when covers every GatewayResult case without an else, so a new subtype needs a branch here.
 * Failed is the only case without a response.
 */
private fun GatewayResult<*>.responseOrNull(): NetworkResponse? =
    when (this) {
        is GatewayResult.Success<*> -> response
        is GatewayResult.HttpError -> response
        is GatewayResult.Undecodable -> response
        is GatewayResult.BlockedByWaf -> response
        is GatewayResult.Unauthorized -> response
        is GatewayResult.Failed -> null
    }
