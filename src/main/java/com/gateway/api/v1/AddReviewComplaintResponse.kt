package com.gateway.api.v1

import kotlinx.serialization.Serializable

//{"result":true}
@Serializable
data class AddReviewComplaintResponse (
    val result:Boolean? = null
)
