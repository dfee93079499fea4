/*
 * Holds two startup flags: authorization and passed address selection.
 */
package com.torletor.platform.application.type.runtime

data class RuntimeBrandStartupState(
    val isAuthorized: Boolean,
    val isPassedAddressSelection: Boolean
)
