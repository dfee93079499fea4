/*
 * Holds the address form's entered flat, entrance, floor and intercom text, plus flat-error and
 * private-house flags.
 */
package com.torletor.platform.receivemethod.editaddress

data class AddressInputViewState(
    val flatInput: String,
    val isFlatInputError: Boolean,
    val entranceInput: String,
    val isPrivateHouse: Boolean,
    val floorInput: String,
    val intercomInput: String?,
)
