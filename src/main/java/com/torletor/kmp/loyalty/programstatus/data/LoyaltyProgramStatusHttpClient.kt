/*
 * Loads the loyalty status through the gateway API and folds every outcome into a three-way
 * result, so no exception other than cancellation leaves load. Auth and WAF rejections, and HTTP
 * 401 or 403, give Unauthorized, while anything thrown gives Failed.
 */
package com.torletor.kmp.loyalty.programstatus.data

import com.torletor.kmp.gateway.client.GatewayResult
import com.torletor.kmp.gateway.v1.UsersLoyaltyApi

import java.util.concurrent.CancellationException

internal class LoyaltyProgramStatusHttpClient(
    private val api: UsersLoyaltyApi,
) {
    suspend fun load(): LoyaltyProgramStatusResult {
        val result = try {
            api.getUserLoyaltyProgramStatus()
        } catch (cancel: CancellationException) {
            throw cancel
        } catch (_: Throwable) {
            return LoyaltyProgramStatusResult.Failed
        }
        return try {
            when (result) {
                is GatewayResult.Success -> LoyaltyProgramStatusResult.Success(result.value.toDomain())
                is GatewayResult.Unauthorized,
                is GatewayResult.BlockedByWaf,
                -> LoyaltyProgramStatusResult.Unauthorized
                is GatewayResult.HttpError -> if (result.response.statusCode in UNAUTHORIZED_HTTP_CODES) {
                    LoyaltyProgramStatusResult.Unauthorized
                } else {
                    LoyaltyProgramStatusResult.Failed
                }
                is GatewayResult.Undecodable,
                is GatewayResult.Failed,
                -> LoyaltyProgramStatusResult.Failed
            }
        } catch (cancel: CancellationException) {
            throw cancel
        } catch (_: Throwable) {
            LoyaltyProgramStatusResult.Failed
        }
    }
}
