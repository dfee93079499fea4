package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 *   @property bic Bic bank
 *   @property name Friendly bank name
 *   @property corrAccount Correspondent bank account number
 */
@Serializable
data class Bank(val name: String, val bic: String, val corrAccount: String? = null)
