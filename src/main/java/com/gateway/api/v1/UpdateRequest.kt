/*
 * Holds an update request's coordinates, kept as strings, together with optional address, access
 * and delivery details.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Latitude and longitude have no defaults, so kotlinx.serialization rejects input that lacks them,
 * while every other property defaults to null and may be omitted.
 */
@Serializable
data class UpdateRequest(
    val latitude: String,
    val longitude: String,

    val townTitle: String?=null,
    val district: String?=null,
    val houseNumber: String?=null,
    val flatNumber: String?=null,
    val streetTitle: String?=null,
    val houseFrame: String?=null,
    val houseBuilding: String?=null,
    val entranceNumber: String?=null,
    val flatFloor: String?=null,
    val information: String?=null,
    val isVacationHome: Boolean?=null,
    val isOffice: Boolean?=null,
    val passRequired: Boolean?=null,
    val isPickup: Boolean?=null,
    val zoneType: String?=null,
    val intercom: String?=null
)
