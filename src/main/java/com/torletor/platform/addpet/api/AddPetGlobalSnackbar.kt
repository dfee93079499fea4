/*
 * Sealed set of add-pet global snackbars, holding one failure variant with message text.
 */
package com.torletor.platform.addpet.api

import com.torletor.platform.notify.GlobalSnackbar

sealed interface AddPetGlobalSnackbar : GlobalSnackbar {

    data class AddedPetFailed(
        val text: String,
    ) : AddPetGlobalSnackbar
}
