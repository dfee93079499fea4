/*
 * Defines the snackbar variants: a not-enough-stamps notice, an I/O failure, or a wrapped base
 * error.
 */
package com.torletor.platform.catalog.similar.mvi

import java.io.IOException

sealed class SnackbarType {

    sealed class Stamps : SnackbarType() {
        data object NotEnough : Stamps()
    }

    data class Error(val throwable: IOException) : SnackbarType()

    data class BaseError(val error: com.lansatec.core.error.errors.BaseError) : SnackbarType()
}
