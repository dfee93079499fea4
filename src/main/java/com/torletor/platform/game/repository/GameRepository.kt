/*
 * Starts a game over the network and yields its start URL as a NetworkResult. The suspend call
 * switches to the io dispatcher, runs startGame inside networkCall, and maps a successful response
 * to its urlGameStart field.
 */
package com.torletor.platform.game.repository

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.netclient.mappers.networkCall
import kotlinx.coroutines.withContext
import org.openapitools.client.apis.CustomerGamesApi
import org.openapitools.client.apis.LentoManiaGameApi
import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.StartGameRequestDeprecated

public class GameRepository(
    private val gameApi: LentoManiaGameApi,
    private val customerGamesApi: CustomerGamesApi,
    private val dispatchers: AppDispatchers,
    private val logger: LentaLogger
) {
    /**
     * The caller supplies only the game code. The request's first field and the ApiOptions
     * argument are fixed literals, so every call differs only in code.
     */
    public suspend fun startGameDeprecated(code: String): NetworkResult<String, BaseNetworkError> =
        withContext(dispatchers.io) {
            networkCall(
                {
                    gameApi.startGame(
                        StartGameRequestDeprecated("lenta_hb", code),
                        ApiOptions("GR")
                    )
                },
                { it.urlGameStart },
                logger,
                null
            )
        }
}
