package com.gateway.api.v1

import kotlinx.serialization.Serializable

//{"pets":[...]}
@Serializable
data class AddPetResponse(
    val pets: List<Pet>
)
