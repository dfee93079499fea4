/*
 * Serializable request body pairing an approval code with the scratch number and recipient phone
 * it verifies.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
public data class VerifyScratchcardGiftApprovalCodeRequest(
    val code: String,
    val recipientPhone: String,
    val scratchNumber: String,
)
