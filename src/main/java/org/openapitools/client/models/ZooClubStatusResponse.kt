/*
 * Decodes the club status JSON, nesting ZooClubPet records and benefit entries as lists.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so each key must be present.
 */
@Serializable
data class ZooClubStatusResponse(

    @SerialName("isZooClubMember") val isZooClubMember: Boolean,

    @SerialName("isZooClubAvailable") val isZooClubAvailable: Boolean,

    @SerialName("pets") val pets: List<ZooClubPet>,

    @SerialName("clubBenefits") val clubBenefits: List<ZooClubBenefit>,

    @SerialName("clubBanner") val clubBanner: String

)
