/*
 * Data model for a legal entity record, decoded from and encoded to JSON by kotlinx.serialization,
 * with each property bound to the JSON key in its @SerialName. The type and status fields are
 * @Contextual, so the Json instance's SerializersModule must supply serializers for
 * LegalEntityType and LegalEntityStatus, or encoding and decoding fail.
 */
package org.openapitools.client.models

import com.gateway.api.v1.LegalEntityDataManager
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties without a default value are required on decoding. egais, mercury and edo are nullable
 * but have no default, so their keys must be present, even if the value is null. Properties
 * defaulting to null may be left out of the input.
 */
@Serializable

data class LegalEntityData (

    @SerialName("legalEntityId")
    val legalEntityId: String,

    @SerialName("name")
    val name: String,

    @SerialName("inn")
    val inn: String,

    @SerialName("kpp")
    val kpp: String,

    @SerialName("type")
    @Contextual
    val type: LegalEntityType,

    @SerialName("proCardNumber")
    val proCardNumber: String,

    @SerialName("regDate")
    val regDate: Int,

    @SerialName("addressLegal")
    val addressLegal: String,

    @SerialName("phone")
    val phone: String,

    @SerialName("email")
    val email: String,

    @SerialName("emailChecked")
    val emailChecked: Boolean,

    @SerialName("emailConfirm")
    val emailConfirm: String,

    @SerialName("owner")
    val owner: Person,

    @SerialName("status")
    @Contextual
    val status: LegalEntityStatus,

    @SerialName("egais")
    val egais: Boolean?,

    @SerialName("mercury")
    val mercury: Boolean?,

    @SerialName("edo")
    val edo: Boolean?,

    @SerialName("siebelId")
    val siebelId: String? = null,

    @SerialName("alias")
    val alias: String? = null,

    @SerialName("form")
    val form: String? = null,

    @SerialName("bank")
    val bank: LegalEntityDataBank? = null,

    @SerialName("edoOperator")
    val edoOperator: String? = null,

    @SerialName("contractNumber")
    val contractNumber: String? = null,

    @SerialName("manager")
    val manager: LegalEntityDataManager? = null,

    @SerialName("alcoOwnNeeds")
    val alcoOwnNeeds: Boolean? = null,

    @SerialName("hasQdebtor")
    val hasQdebtor: Boolean? = null

)
