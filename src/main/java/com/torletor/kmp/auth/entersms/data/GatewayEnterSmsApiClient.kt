/*
 * Verifies an SMS code against the gateway auth API and resends codes through the phone-entry
 * client. Both operations first pass the typed phone and its expNon9 flag through normalizePhone.
 * The caller's SmsApiVersion then picks the V1 or V2 endpoint. Successful V1 and V2 responses map
 * onto the same EnterSmsVerifyResult.Success shape, and errors become Failure values rather than
 * thrown exceptions. Coroutine cancellation is the only exception that leaves verifyCode.
 */
package com.torletor.kmp.auth.entersms.data

import com.gateway.api.v1.VerifyAuthCodeRequest
import com.gateway.api.v2.VerifyAuthCodeBadRequestError
import com.gateway.api.v2.VerifyAuthCodeRequest as VerifyAuthCodeRequestV2
import com.torletor.kmp.auth.common.EnterPhoneRequest
import com.torletor.kmp.auth.common.GatewayEnterPhoneApiClient
import com.torletor.kmp.auth.common.SmsApiVersion
import com.torletor.kmp.auth.common.authBackendMessage
import com.torletor.kmp.auth.common.toAuthError
import com.torletor.kmp.gateway.GatewayTransport
import com.torletor.kmp.gateway.client.GatewayClient
import com.torletor.kmp.gateway.client.GatewayResult
import com.torletor.kmp.gateway.v1.AuthApi
import com.torletor.kmp.gateway.v2.AuthApi as AuthApiV2
import com.torletor.platform.network.defaultNetworkJson
import java.util.concurrent.CancellationException
import kotlinx.serialization.SerializationException

class GatewayEnterSmsApiClient(
    transportV1: GatewayTransport,
    transportV2: GatewayTransport,
    private val sendCodeClient: GatewayEnterPhoneApiClient,
) : EnterSmsApiClient {

    /**
     * Each API version gets its own transport, but both decode with defaultNetworkJson, the same
     * JSON settings used for the error-body parsing in verifyCode.
     */
    private val apiV1 = AuthApi(GatewayClient(transportV1, defaultNetworkJson))
    private val apiV2 = AuthApiV2(GatewayClient(transportV2, defaultNetworkJson))

    override suspend fun verifyCode(
        request: EnterSmsVerifyRequest,
        version: SmsApiVersion,
    ): EnterSmsVerifyResult = try {
        // Normalization runs inside the try, so if it throws, the caller still gets a Failure
        // result.
        val phone = normalizePhone(request.enteredPhone, request.expNon9)
        when (version) {
            SmsApiVersion.V1 -> {
                val result = apiV1.verifyAuthCode(
                    VerifyAuthCodeRequest(
                        phone = phone,
                        code = request.code,
                    ),
                )
                when (result) {
                    is GatewayResult.Success -> {
                        val data = result.value
                        // A response without jwt yields empty access and refresh tokens instead of
                        // failing, and the session token comes from the V1 token field.
                        EnterSmsVerifyResult.Success(
                            passportAccessToken = data.jwt?.access.orEmpty(),
                            passportRefreshToken = data.jwt?.refresh.orEmpty(),
                            isNewUser = data.isNewUser,
                            sessionToken = data.token,
                            passportId = data.passportId,
                        )
                    }
                    else -> EnterSmsVerifyResult.Failure(result.toAuthError().toSmsError())
                }
            }
            SmsApiVersion.V2 -> {
                val result = apiV2.verifyAuthCode(
                    VerifyAuthCodeRequestV2(
                        code = request.code,
                        phone = phone,
                    ),
                )
                when (result) {
                    is GatewayResult.Success -> {
                        val data = result.value
                        // V2 names differ: accessToken and refreshToken fill the passport tokens,
                        // and sessionId becomes the session token.
                        EnterSmsVerifyResult.Success(
                            passportAccessToken = data.jwt?.accessToken.orEmpty(),
                            passportRefreshToken = data.jwt?.refreshToken.orEmpty(),
                            isNewUser = data.isNewUser,
                            sessionToken = data.sessionId,
                            passportId = data.passportId,
                        )
                    }
                    is GatewayResult.HttpError -> {
                        // A body that does not parse as a bad-request error falls back to the generic backend message
                        val badRequestError = runCatching {
                            defaultNetworkJson.decodeFromString(
                                VerifyAuthCodeBadRequestError.serializer(),
                                result.response.body.decodeToString(),
                            )
                        }.getOrNull()
                        // The message is picked in this order: parsed description, then parsed
                        // message, then authBackendMessage over the raw body. For example, a body
                        // that parses with a null description and the message "Wrong code" gives
                        // General("Wrong code").
                        val backendErrorMessage = badRequestError?.description
                            ?: if (badRequestError != null) {
                                badRequestError.message
                            } else {
                                authBackendMessage(result.response.body)
                            }
                        EnterSmsVerifyResult.Failure(
                            EnterSmsNetworkError.General(backendErrorMessage),
                        )
                    }
                    else -> EnterSmsVerifyResult.Failure(result.toAuthError().toSmsError())
                }
            }
        }
    } catch (throwable: CancellationException) {
        // Rethrowing keeps coroutine cancellation propagating; without it, the Throwable branch
        // would report cancellation as a failed verification.
        throw throwable
    } catch (throwable: Throwable) {
        // Any other throwable, whether serialization-related or not, becomes a General error with
        // no message.
        val error = when {
            throwable is SerializationException -> EnterSmsNetworkError.General(null)
            else -> EnterSmsNetworkError.General(null)
        }
        EnterSmsVerifyResult.Failure(error)
    }

    /**
     * Resend reuses the phone-entry send path with the same normalized phone and leaves consent
     * null.
     */
    override suspend fun resendCode(
        request: EnterSmsResendRequest,
        version: SmsApiVersion,
    ) = sendCodeClient.sendSmsCode(
        request = EnterPhoneRequest(
            phone = normalizePhone(request.enteredPhone, request.expNon9),
            consentSelected = null,
            acceptMarketingCommunications = request.advertisingMailingSelected.takeIf {
                request.permissionAdvCommunications
            },
        ),
        version = version,
    )
}
