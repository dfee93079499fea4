/*
 * Address errors as singleton subtypes that a when can match exhaustively.
 */
package com.lansatec.core.error.errors

sealed class AddressError : BaseError {
    object Id : AddressError()
    object LatLng : AddressError()
    object Selected : AddressError()
}
