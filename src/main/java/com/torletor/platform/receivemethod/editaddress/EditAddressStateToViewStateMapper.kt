/*
 * Turns each edit-address state into the screen's view state, using the display mode, the source
 * screen and the stored address fixed at construction. The header text for both display modes is
 * built once up front. Each call then picks the app bar title, whether the delete icon shows, and
 * the loading overlays. It decides whether saving is allowed by comparing the current inputs with
 * the stored address fields, and it formats the comment counter.
 */
package com.torletor.platform.receivemethod.editaddress

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.platform.useraddress.formatter.title

/**
 * Mapper from [EditAddressState] to [EditAddressViewState].
 */
class EditAddressStateToViewStateMapper(
    private val displayMode: EditAddressDisplayMode,
    private val source: AddressDetailsShownSource,
    private val selectedAddress: UserAddress,
    private val context: Context
) : (EditAddressState) -> EditAddressViewState {

    /**
     * Comment length used for the counter text and the limit-reached flag; this mapper does not
     * trim input to it.
     */
    private val commentLimit = 200
    /**
     * Computed once per mapper, so a mapping call only looks up the header by display mode: EDIT
     * shows the formatted title, CLARIFY shows a street-level line.
     */
    private val address = run {
        val title = selectedAddress.title()
        val streetTitle = selectedAddress.streetTitle
        // The first non-null locality wins, so with no street, district "X" and house "5" the
        // result is "X, 5"; the town is used only when both street and district are null.
        val address = when {
            streetTitle != null -> "$streetTitle, ${selectedAddress.houseNumber}"
            selectedAddress.district != null -> "${selectedAddress.district}, ${selectedAddress.houseNumber}"
            else -> "${selectedAddress.townTitle}, ${selectedAddress.houseNumber}"
        }
        mapOf(
            EditAddressDisplayMode.EDIT to title,
            EditAddressDisplayMode.CLARIFY to address
        )
    }

    /**
     * Runs on every state emission and reads only the given state plus the fields fixed at
     * construction.
     */
    override fun invoke(from: EditAddressState): EditAddressViewState {
        val flatInput = from.flatInput
        val floorInput = from.floorInput
        val comment = from.comment

        return EditAddressViewState(
            appBarTitle = context.getString(
                when (displayMode) {
                    // EDIT and CLARIFY are the only modes handled, so adding a mode forces a new
                    // title branch here.
                    EditAddressDisplayMode.EDIT -> R.string.lp_receive_method_editing_an_address
                    EditAddressDisplayMode.CLARIFY -> R.string.lp_receive_method_specify_the_address
                }
            ),
            isAppBarDeleteIconVisible =
            displayMode == EditAddressDisplayMode.EDIT &&
                    source != AddressDetailsShownSource.ORDER_DETAILS &&
                    selectedAddress.selected != true,
            address = address[displayMode].orEmpty(),
            informationBlock = AddressInputViewState(
                flatInput = flatInput,
                entranceInput = from.entranceInput,
                floorInput = floorInput,
                intercomInput = from.intercomInput,
                isFlatInputError = from.isFlatInputError,
                isPrivateHouse = from.isPrivateHouse
            ),
            overlayVisible = from.isSaving || from.isDeletingRequest,
            showButtonLoading = from.isSaving,
            showScreenLoading = from.isDeletingRequest,
            saveButtonEnabled = when {
                // Saving stays blocked while a save or delete is in progress, whatever the inputs
                // are.
                from.isSaving || from.isDeletingRequest -> false
                (
                        selectedAddress.flatNumber.orEmpty() == flatInput &&
                                selectedAddress.entranceNumber.orEmpty() == from.entranceInput &&
                                selectedAddress.flatFloor.orEmpty() == floorInput &&
                                selectedAddress.intercom.orEmpty() == from.intercomInput &&
                                selectedAddress.information.orEmpty() == comment &&
                                selectedAddress.isVacationHome == from.isPrivateHouse &&
                                source != AddressDetailsShownSource.MAP
                        ) -> false
                // A flat-number error blocks saving only for a regular building; marking the
                // address as a private house ignores the error.
                from.isFlatInputError && !from.isPrivateHouse -> false
                else -> true
            },
            commentBottomSheetState = EditAddressViewState.CommentBottomSheetState(
                title = context.getString(R.string.lp_receive_method_what_is_important_to_know_delivering),
                comment = comment,
                countText = "${comment.length}/$commentLimit",
                maxSymbolsReached = comment.length == commentLimit
            )
        )
    }
}
