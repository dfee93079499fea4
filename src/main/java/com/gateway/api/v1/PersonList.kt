/*
 * Wraps Person values so the list serializes as an object keyed "list".
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
internal data class PersonList(val list: List<Person>)
