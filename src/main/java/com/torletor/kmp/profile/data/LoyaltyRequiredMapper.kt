/*
 * Reduces the loyalty registration check response to its single required flag.
 */
package com.torletor.kmp.profile.data

import com.gateway.api.v1.GetUserLoyaltyRegistrationRequired200Response

internal class LoyaltyRequiredMapper : Mapper<Boolean, GetUserLoyaltyRegistrationRequired200Response> {
    override fun map(input: GetUserLoyaltyRegistrationRequired200Response): Boolean = input.required
}
