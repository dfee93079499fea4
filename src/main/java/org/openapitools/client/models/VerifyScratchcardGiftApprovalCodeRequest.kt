/*
 * Serializable request bundling a code, recipient phone and scratch number, all three required
 * non-null strings.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable

data class VerifyScratchcardGiftApprovalCodeRequest (

    val code: kotlin.String,

    val recipientPhone: kotlin.String,

    val scratchNumber: kotlin.String
)
