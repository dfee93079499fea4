/*
 * Describes a fulfillment by its receiving method and an optional mission.
 */
package com.torletor.kmp.address.api.kmp

interface AddressFulfillment {
    fun receivingMethod(): String
    fun mission(): String?
}
