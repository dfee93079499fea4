/*
 * Declares one deprecated POST to game/start that sends a StartGameRequestDeprecated body and
 * returns StartResponseDeprecated; Kotlin callers of it get a deprecation warning.
 */
package org.openapitools.client.apis

import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.StartGameRequestDeprecated
import org.openapitools.client.models.StartResponseDeprecated

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Tag

interface LentoManiaGameApi {

    @Deprecated(message = "")
    @POST("game/start")
    suspend fun startGame(@Body startGameRequestDeprecated: StartGameRequestDeprecated, @Tag apiOptions: ApiOptions): Response<StartResponseDeprecated>

}
