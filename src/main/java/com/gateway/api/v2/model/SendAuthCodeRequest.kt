package com.gateway.api.v2.model

import kotlinx.serialization.Serializable

/**
 * Request body for sending an authentication code.
 */
@Serializable
data class SendAuthCodeRequest(
    /** Phone number the code is sent to */
    val phone: String,

    /** Optional KFP KSID value */
    val kfpKsid: String? = null,

    /** Optional KFP VN value */
    val kfpVn: String? = null,

    /** Marketing communications consent flag */
    val acceptMarketingCommunications: Boolean? = null
)
