/*
 * Maps any registration response to Unit and drops its contents.
 */
package com.torletor.kmp.profile.data

import com.gateway.api.v1.RegistrationResponse

internal class RegistrationResponseMapper : Mapper<Unit, RegistrationResponse> {
    override fun map(input: RegistrationResponse) = Unit
}
