/*
 * Holds a user's last saved address as nullable fields: town and district, street, house, flat and
 * entrance details, phone, notes, coordinate strings, and flags such as office, pass required or
 * selected. Only isPickup is a number instead of a flag.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

/**
 * Every property has a null default, so kotlinx.serialization treats each key as optional and
 * decodes an absent key to null.
 */
@Serializable

data class UserProfileLastAddress (

    val id: String? = null,

    val townId: String? = null,

    val townTitle: String? = null,

    val districtId: String? = null,

    val district: String? = null,

    val editable: Boolean? = null,

    val houseNumber: String? = null,

    val flatNumber: String? = null,

    val streetTitle: String? = null,

    val houseFrame: String? = null,

    val houseBuilding: String? = null,

    val entranceNumber: String? = null,

    val flatFloor: String? = null,

    val phone: String? = null,

    val information: String? = null,

    val isVacationHome: Boolean? = null,

    val isOffice: Boolean? = null,

    val yandexLatitude: String? = null,

    val yandexLongitude: String? = null,

    val passRequired: Boolean? = null,

    val selected: Boolean? = null,

    val isPickup: Int? = null,

    val zoneType: String? = null,

    val intercom: String? = null

)
