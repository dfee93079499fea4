/*
 * Phone number sent to request a login code, with nullable consent flags.
 */
package com.torletor.kmp.auth.common

data class EnterPhoneRequest(
    val phone: String,
    val consentSelected: Boolean?,
    val acceptMarketingCommunications: Boolean?,
)
