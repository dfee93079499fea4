/*
 * Serializable record of an id, name, working hours, three phone numbers, email and image.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so decoding accepts input that omits any of these keys.
 */
@Serializable
data class LegalEntityDataManagerData(
	val id: String? = null,
	val name: String? = null,
	val workingHours: String? = null,
	val mobilePhone: String? = null,
	val workPhone: String? = null,
	val addPhone: String? = null,
	val email: String? = null,
	val image: String? = null
)
