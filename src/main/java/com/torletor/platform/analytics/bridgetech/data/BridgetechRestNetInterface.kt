/*
 * Retrofit GET pixel request; maid is sent as a query parameter and is omitted when null.
 */
package com.torletor.platform.analytics.bridgetech.data

import retrofit2.http.GET
import retrofit2.http.Query

interface BridgetechRestNetInterface {

    @GET("/1/7514/i/i?type=show")
    suspend fun pixelSetup(@Query("maid") maid: String?)
}
