package com.torletor.kmp.receivemethod.data

/**
 * hashCode covers both properties the generated equals compares, keeping them consistent.
 */
data class UserAddressCheck(
    val zones: ArrayList<Any>,
    val canDeliver: Boolean
) {
    // Fields are hashed and printed starting with canDeliver
    override fun hashCode(): Int = canDeliver.hashCode() * 31 + zones.hashCode()

    override fun toString(): String = "UserAddressCheck(canDeliver=$canDeliver, zones=$zones)"
}
