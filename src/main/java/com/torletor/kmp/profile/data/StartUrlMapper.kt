/*
 * Extracts just the start URL string from a start response.
 */
package com.torletor.kmp.profile.data

import com.gateway.api.v1.StartResponse

internal class StartUrlMapper : Mapper<String, StartResponse> {
    override fun map(input: StartResponse): String = input.url
}
