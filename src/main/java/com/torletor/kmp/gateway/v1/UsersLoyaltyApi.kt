/*
 * Wraps the loyalty endpoints of the gateway. Each method is a GET that builds a GatewayOperation
 * tagged with team LOY and passes it to the shared client's execute. The reply is decoded by a
 * decoder from GatewayPetRepositoryDecoders for the expected response class. Only the two history
 * calls send query parameters, and their operation types come from the two nested enums.
 */
package com.torletor.kmp.gateway.v1

import com.gateway.api.v1.GetUserLoyaltyRegistrationRequired200Response
import com.gateway.api.v1.LoyaltyAchievementsResponse
import com.gateway.api.v1.LoyaltyBonusBalanceResponse
import com.gateway.api.v1.LoyaltyBonusHistoryResponse
import com.gateway.api.v1.LoyaltyProfileResponse
import com.gateway.api.v1.LoyaltyProgramStatusResponse
import com.gateway.api.v1.LoyaltyStampsHistoryResponse
import com.torletor.kmp.addpet.data.GatewayPetRepositoryDecoders
import com.torletor.kmp.gateway.HttpMethod
import com.torletor.kmp.gateway.client.GatewayClient
import com.torletor.kmp.gateway.client.GatewayOperation
import com.torletor.kmp.gateway.client.GatewayParam
import com.torletor.kmp.gateway.client.GatewayResult
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.serializer

/** API для получения данных лояльности пользователя */
public class UsersLoyaltyApi(
    private val client: GatewayClient,
) {
    /** Получение профайла лояльности */
    public suspend fun getUserLoyaltyProfile(): GatewayResult<LoyaltyProfileResponse> {
        val operation =
            GatewayOperation(
                method = HttpMethod.GET,
                path = "/users/loyalty/profile",
                operationId = "getUserLoyaltyProfile",
                team = "LOY",
            )
        // Passes empty path, query and header collections and a null body explicitly. The methods
        // from getUserLoyaltyAchievements on leave these arguments out and take execute's defaults
        // instead.
        return client.execute(
            operation = operation,
            path = emptyList(),
            query = emptyList(),
            body = null,
            headers = emptyMap(),
            decode = GatewayPetRepositoryDecoders.decoderFor(LoyaltyProfileResponse::class.java, client),
        )
    }

    /** Получение статуса участия в программе лояльности. */
    public suspend fun getUserLoyaltyProgramStatus(): GatewayResult<LoyaltyProgramStatusResponse> {
        val operation =
            GatewayOperation(
                method = HttpMethod.GET,
                path = "/users/loyalty/program/status",
                operationId = "getUserLoyaltyProgramStatus",
                team = "LOY",
            )
        // Uses the same explicit empty arguments as getUserLoyaltyProfile; only the path,
        // operationId and response type differ.
        return client.execute(
            operation = operation,
            path = emptyList(),
            query = emptyList(),
            body = null,
            headers = emptyMap(),
            decode = GatewayPetRepositoryDecoders.decoderFor(LoyaltyProgramStatusResponse::class.java, client),
        )
    }

    /**
     * Builds GatewayOperation positionally with the same four kinds of values as the named form
     * above. The endpoint takes no parameters, so only the operation and the decoder are given.
     */
    public suspend fun getUserLoyaltyAchievements(): GatewayResult<LoyaltyAchievementsResponse> = client.execute(
        operation = GatewayOperation(HttpMethod.GET, "/users/loyalty/achievements", "getUserLoyaltyAchievements", "LOY"),
        decode = GatewayPetRepositoryDecoders.decoderFor(LoyaltyAchievementsResponse::class.java, client),
    )

    /**
     * Has the same shape as getUserLoyaltyAchievements, with the balance path and response type.
     */
    public suspend fun getUserLoyaltyBonusBalance(): GatewayResult<LoyaltyBonusBalanceResponse> = client.execute(
        operation = GatewayOperation(HttpMethod.GET, "/users/loyalty/bonus/balance", "getUserLoyaltyBonusBalance", "LOY"),
        decode = GatewayPetRepositoryDecoders.decoderFor(LoyaltyBonusBalanceResponse::class.java, client),
    )

    /**
     * Sends three query parameters, each paired with its own serializer. For ALL, limit 20 and
     * offset 40, operationType is encoded by the enum serializer, whose name for ALL is all. Limit
     * and offset go out unchecked, so zero or negative values reach the server as given.
     */
    public suspend fun getUserLoyaltyBonusHistory(
        operationType: OperationTypeGetUserLoyaltyBonusHistory,
        limit: Int,
        offset: Int,
    ): GatewayResult<LoyaltyBonusHistoryResponse> = client.execute(
        operation = GatewayOperation(HttpMethod.GET, "/users/loyalty/bonus/history", "getUserLoyaltyBonusHistory", "LOY"),
        query = listOf(
            GatewayParam("operationType", operationType, serializer<OperationTypeGetUserLoyaltyBonusHistory>()),
            GatewayParam("limit", limit, serializer<Int>()),
            GatewayParam("offset", offset, serializer<Int>()),
        ),
        decode = GatewayPetRepositoryDecoders.decoderFor(LoyaltyBonusHistoryResponse::class.java, client),
    )

    /**
     * Mirrors getUserLoyaltyBonusHistory on the stamps path. It takes its own enum type, so a
     * bonus history constant cannot be passed here.
     */
    public suspend fun getUserLoyaltyStampsHistory(
        operationType: OperationTypeGetUserLoyaltyStampsHistory,
        limit: Int,
        offset: Int,
    ): GatewayResult<LoyaltyStampsHistoryResponse> = client.execute(
        operation = GatewayOperation(HttpMethod.GET, "/users/loyalty/stamps/history", "getUserLoyaltyStampsHistory", "LOY"),
        query = listOf(
            GatewayParam("operationType", operationType, serializer<OperationTypeGetUserLoyaltyStampsHistory>()),
            GatewayParam("limit", limit, serializer<Int>()),
            GatewayParam("offset", offset, serializer<Int>()),
        ),
        decode = GatewayPetRepositoryDecoders.decoderFor(LoyaltyStampsHistoryResponse::class.java, client),
    )

    /**
     * Takes no parameters and decodes into the numbered 200 response model, not into a
     * Loyalty-named type.
     */
    public suspend fun getUserLoyaltyRegistrationRequired(): GatewayResult<GetUserLoyaltyRegistrationRequired200Response> =
        client.execute(
            operation = GatewayOperation(
                HttpMethod.GET, "/users/loyalty/registration/required", "getUserLoyaltyRegistrationRequired", "LOY"),
            decode = GatewayPetRepositoryDecoders.decoderFor(
                GetUserLoyaltyRegistrationRequired200Response::class.java, client),
        )

    /**
     * Constants are written using their SerialName, which equals value; the SerialName on the
     * property does not change how the enum is encoded. Without a class-level SerialName, the
     * descriptor takes the class's qualified name, unlike the top-level enums.
     */
    @Serializable
    public enum class OperationTypeGetUserLoyaltyBonusHistory(
        @SerialName("value") public val `value`: String,
    ) {
        // The aggregate types allIncome, allWithdrawal and all are sent as single wire values
        // alongside the four specific types. This client passes them through without expanding
        // them.
        @SerialName("add")
        ADD("add"),
        @SerialName("return")
        RETURN("return"),
        @SerialName("expiration")
        EXPIRATION("expiration"),
        @SerialName("payment")
        PAYMENT("payment"),
        @SerialName("allIncome")
        ALL_INCOME("allIncome"),
        @SerialName("allWithdrawal")
        ALL_WITHDRAWAL("allWithdrawal"),
        @SerialName("all")
        ALL("all"),
    }

    /**
     * Holds the same seven constants and strings as the bonus enum, kept as a separate type for
     * the stamps endpoint.
     */
    @Serializable
    public enum class OperationTypeGetUserLoyaltyStampsHistory(
        @SerialName("value") public val `value`: String,
    ) {
        @SerialName("add")
        ADD("add"),
        @SerialName("return")
        RETURN("return"),
        @SerialName("expiration")
        EXPIRATION("expiration"),
        @SerialName("payment")
        PAYMENT("payment"),
        @SerialName("allIncome")
        ALL_INCOME("allIncome"),
        @SerialName("allWithdrawal")
        ALL_WITHDRAWAL("allWithdrawal"),
        @SerialName("all")
        ALL("all"),
    }
}
