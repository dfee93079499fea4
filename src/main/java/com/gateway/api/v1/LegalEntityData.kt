/*
 * Holds one legal entity's record as a kotlinx.serialization data class, so it can be decoded from
 * and encoded to a serial format.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Properties without defaults must appear in decoded input, including egais, mercury and edo,
 * which may be null but not missing. Properties that default to null may be omitted, and by
 * default they are left out when encoding.
 */
@Serializable
data class LegalEntityData(
    val legalEntityId: String,
    val name: String,
    val inn: String,
    val kpp: String,
    val type: LegalEntityType,
    val proCardNumber: String,
    val regDate: Int,
    val addressLegal: String,
    val phone: String,
    val email: String,
    val emailChecked: Boolean,
    val emailConfirm: String,
    val owner: Person,
    val status: LegalEntityStatus,
    val egais: Boolean?,
    val mercury: Boolean?,
    val edo: Boolean?,
    val siebelId: String? = null,
    val alias: String? = null,
    val form: String? = null,
    val bank: LegalEntityDataBank? = null,
    val edoOperator: String? = null,
    val contractNumber: String? = null,
    val manager: LegalEntityDataManager? = null,
    val alcoOwnNeeds: Boolean? = null,
    val hasQdebtor: Boolean? = null
)
