/*
 * Maps user-account endpoints onto suspend functions over one GatewayClient: order statistics,
 * profile read, update and delete, children, preferences, registration, age validation and device
 * sessions. Each function builds a GatewayOperation, adds a JSON body or path parameter where the
 * endpoint takes one, and decodes the reply through GatewayPetRepositoryDecoders.decoderFor with
 * the response's Java class and the same client. No state is held besides the client, and no call
 * relies on another having run first.
 */
package com.torletor.kmp.gateway.v1

import com.torletor.kmp.gateway.client.GatewayParam
import com.gateway.api.v1.UserSessionsResponse
import com.gateway.api.v1.UserProfileAgeValidate
import com.gateway.api.v1.UserPreferencesResponse
import com.gateway.api.v1.RegistrationResponse
import com.gateway.api.v1.RegistrationRequest
import com.gateway.api.v1.DeleteUserProfileResponse
import com.gateway.api.v1.DeleteUserDeviceSessionResponse
import com.gateway.api.v1.AddChildRequest
import com.gateway.api.v1.AddChildResponse
import com.gateway.api.v1.UpdateUserProfileRequest
import com.gateway.api.v1.UserOrderStatistics
import com.gateway.api.v1.UserProfile
import com.torletor.kmp.addpet.data.GatewayPetRepositoryDecoders
import com.torletor.kmp.gateway.HttpMethod
import com.torletor.kmp.gateway.client.GatewayClient
import com.torletor.kmp.gateway.client.GatewayContent
import com.torletor.kmp.gateway.client.GatewayOperation
import com.torletor.kmp.gateway.client.GatewayResult
import kotlin.jvm.JvmField
import kotlinx.serialization.serializer

public class UsersApi(
    @JvmField public val client: GatewayClient,
) {
    /**
     * A GET with no parameters.
     */
    public suspend fun getUserOrderStatistics(): GatewayResult<UserOrderStatistics> = client.execute(
        operation = GatewayOperation(method = HttpMethod.GET,
            path = "/users/orders/statistics",
            operationId = "getUserOrderStatistics",
            team = "CL"),
        decode = GatewayPetRepositoryDecoders.decoderFor(UserOrderStatistics::class.java, client),
    )

    /**
     * /users/profile backs three functions that differ only by method: GET here, PATCH in
     * updateUserProfile and DELETE in deleteUserProfile.
     */
    public suspend fun getUserProfile(): GatewayResult<UserProfile> = client.execute(
        operation = GatewayOperation(method = HttpMethod.GET,
            path = "/users/profile",
            operationId = "getUserProfile",
            team = "CL"),
        decode = GatewayPetRepositoryDecoders.decoderFor(UserProfile::class.java, client),
    )

    /**
     * PATCH sends the request as JSON and decodes the reply as the same UserProfile type that
     * getUserProfile returns, so the result can stand in for a freshly read profile.
     */
    public suspend fun updateUserProfile(body: UpdateUserProfileRequest): GatewayResult<UserProfile> = client.execute(
        operation = GatewayOperation(method = HttpMethod.PATCH,
            path = "/users/profile",
            operationId = "updateUserProfile",
            team = "CL"),
        body = GatewayContent.Json(body, serializer<UpdateUserProfileRequest>()),
        decode = GatewayPetRepositoryDecoders.decoderFor(UserProfile::class.java, client),
    )

    /**
     * POSTs an AddChildRequest to /users/children; as in the other writes, the body serializer
     * comes from kotlinx while the reply uses the class-based decoder.
     */
    public suspend fun addChild(body: AddChildRequest): GatewayResult<AddChildResponse> = client.execute(
        operation = GatewayOperation(method = HttpMethod.POST,
            path = "/users/children",
            operationId = "addChild",
            team = "CL"),
        body = GatewayContent.Json(body, serializer<AddChildRequest>()),
        decode = GatewayPetRepositoryDecoders.decoderFor(AddChildResponse::class.java, client),
    )

    /**
     * A DELETE with no body or parameters; its reply is decoded as DeleteUserProfileResponse, not
     * as UserProfile.
     */
    public suspend fun deleteUserProfile(): GatewayResult<DeleteUserProfileResponse> = client.execute(
        operation = GatewayOperation(method = HttpMethod.DELETE,
            path = "/users/profile",
            operationId = "deleteUserProfile",
            team = "CL"),
        decode = GatewayPetRepositoryDecoders.decoderFor(DeleteUserProfileResponse::class.java, client),
    )

    /**
     * A GET with no parameters, returning UserPreferencesResponse.
     */
    public suspend fun getUserPreferences(): GatewayResult<UserPreferencesResponse> = client.execute(
        operation = GatewayOperation(method = HttpMethod.GET,
            path = "/users/preferences",
            operationId = "getUserPreferences",
            team = "CL"),
        decode = GatewayPetRepositoryDecoders.decoderFor(UserPreferencesResponse::class.java, client),
    )

    /**
     * POSTs the RegistrationRequest as JSON to /users/registration and decodes a
     * RegistrationResponse.
     */
    public suspend fun registerUser(body: RegistrationRequest): GatewayResult<RegistrationResponse> = client.execute(
        operation = GatewayOperation(method = HttpMethod.POST,
            path = "/users/registration",
            operationId = "registerUser",
            team = "CL"),
        body = GatewayContent.Json(body, serializer<RegistrationRequest>()),
        decode = GatewayPetRepositoryDecoders.decoderFor(RegistrationResponse::class.java, client),
    )

    /**
     * A POST that carries no body, query or path parameters; the answer is decoded as
     * UserProfileAgeValidate.
     */
    public suspend fun postUserProfileAgeValidate(): GatewayResult<UserProfileAgeValidate> = client.execute(
        operation = GatewayOperation(method = HttpMethod.POST,
            path = "/users/profile/age/validate",
            operationId = "postUserProfileAgeValidate",
            team = "CL"),
        decode = GatewayPetRepositoryDecoders.decoderFor(UserProfileAgeValidate::class.java, client),
    )

    /**
     * A GET with no parameters under the /users/sessions prefix that deleteUserSession also uses
     * for a single session.
     */
    public suspend fun getUserSessions(): GatewayResult<UserSessionsResponse> = client.execute(
        operation = GatewayOperation(method = HttpMethod.GET,
            path = "/users/sessions",
            operationId = "getUserSessions",
            team = "CL"),
        decode = GatewayPetRepositoryDecoders.decoderFor(UserSessionsResponse::class.java, client),
    )

    /**
     * sessionGuid goes in the path list under the same name as the {sessionGuid} placeholder of
     * the template, so the two spellings have to stay alike. The operation id is
     * deleteUserDeviceSession, which differs from this function's name.
     */
    public suspend fun deleteUserSession(sessionGuid: String): GatewayResult<DeleteUserDeviceSessionResponse> = client.execute(
        operation = GatewayOperation(method = HttpMethod.DELETE,
            path = "/users/sessions/{sessionGuid}",
            operationId = "deleteUserDeviceSession",
            team = "CL"),
        path = listOf(GatewayParam("sessionGuid", sessionGuid, serializer<String>())),
        decode = GatewayPetRepositoryDecoders.decoderFor(DeleteUserDeviceSessionResponse::class.java, client),
    )
}
