/*
 * Serializable request body with one required field, text, holding the note's string.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NoteRequest(@SerialName("text")
                       val text: String)
