/*
 * Result of updateConsents: the consents together with the suppressPaperReceipt flag.
 */
package com.torletor.kmp.profile.repository

public data class UpdatedProfileConsents(
    val consents: ProfileConsents,
    val suppressPaperReceipt: Boolean,
)
