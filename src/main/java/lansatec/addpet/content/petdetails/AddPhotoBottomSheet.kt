/*
 * Shows a modal bottom sheet for the add-pet details step that lets the user pick the gallery or
 * the camera as the photo source. AddPhotoBottomSheet creates one sheet state and shares it
 * between the UI kit sheet and BottomSheetLaunchedEffects. The effects show or hide the sheet
 * whenever the state's overlay changes, and they report DismissPhotoOptions when the sheet settles
 * at Hidden. Taps in BottomSheetContent leave through the same effect callback as ChoosePhoto
 * inputs.
 */
package lansatec.addpet.content.petdetails

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R
import com.torletor.kmp.addpet.mvi.AddPetEffect
import com.torletor.kmp.addpet.mvi.PhotoSource
import com.torletor.kmp.addpet.publicstate.AddPetPublicState
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.BottomSheetData
import com.torletor.uikit.components.BottomSheetUiKit
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AddPhotoBottomSheet(
    details: AddPetPublicState.Step.Details,
    effect: (AddPetEffect.Input) -> Unit,
) {
    // Returning false for HalfExpanded vetoes any move into that state, so the sheet settles only
    // at Hidden or Expanded.
    val bottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded },
    )
    // The trailing content lambda is empty, so only the sheet itself is drawn here, and
    // onBottomSheetHide forwards a dismissal to the same callback.
    BottomSheetUiKit(
        sheetState = bottomSheetState,
        data = BottomSheetData(
            title = stringResource(R.string.add_pet_details_photo_dialog_title),
            content = {
                BottomSheetContent(effect = effect)
            },
            onBottomSheetHide = { effect(AddPetEffect.Input.DismissPhotoOptions) },
        ),
    ) {}

    // isShow is true only for the PHOTO_OPTIONS overlay, so any other overlay value, including a
    // change away from it, drives the sheet to Hidden.
    BottomSheetLaunchedEffects(
        bottomSheetState = bottomSheetState,
        isShow = details.overlay == AddPetPublicState.Overlay.PHOTO_OPTIONS,
        effect = effect,
    )
}

@Composable
fun BottomSheetContent(
    effect: (AddPetEffect.Input) -> Unit
) {
    Column(modifier = Modifier.padding(bottom = LocalAppDimens.current.largeSpacing)) {
        // The choice is carried by the cell's own onClick, which emits ChoosePhoto with GALLERY;
        // the icon's onClick does nothing.
        Cells.Cell(
            parameters = CellBodyParameters(
                bodyStart = CellBodyStart.Empty,
                bodyCenter = CellBodyCenter.Title(
                    stringResource(R.string.add_pet_details_photo_dialog_from_gallery),
                ),
                bodyEnd = CellBodyEnd.Icon(
                    painter = painterResource(R.drawable.lp_core_uikit_ic_gallery_24),
                    onClick = {},
                ),
                true,
            ),
            onClick = { effect(AddPetEffect.Input.ChoosePhoto(PhotoSource.GALLERY)) },
        )

        // Mirrors the gallery cell but emits ChoosePhoto with CAMERA.
        Cells.Cell(
            parameters = CellBodyParameters(
                bodyStart = CellBodyStart.Empty,
                bodyCenter = CellBodyCenter.Title(
                    stringResource(R.string.add_pet_details_photo_dialog_take_photo),
                ),
                bodyEnd = CellBodyEnd.Icon(
                    painter = painterResource(R.drawable.lp_core_uikit_ic_photo_24),
                    onClick = {},
                ),
                true,
            ),
            onClick = { effect(AddPetEffect.Input.ChoosePhoto(PhotoSource.CAMERA)) },
        )
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BottomSheetLaunchedEffects(
    bottomSheetState: ModalBottomSheetState,
    isShow: Boolean,
    effect: (AddPetEffect.Input) -> Unit,
) {
    // The effect is keyed on isShow, so it restarts only when the flag flips. A flip during a
    // running show() or hide() cancels that call and starts the opposite one.
    LaunchedEffect(isShow) {
        if (isShow) {
            bottomSheetState.show()
        } else {
            bottomSheetState.hide()
        }
    }

    // Skips the initial value and reports a dismissal whenever the sheet becomes hidden
    LaunchedEffect(bottomSheetState) {
        // drop(1) discards the Hidden value read at first composition, so opening the screen sends
        // no dismissal. For example, Hidden, Expanded, Hidden emits once. A hide started by isShow
        // turning false also reaches Hidden and emits as well.
        snapshotFlow { bottomSheetState.currentValue }
            .drop(1)
            .filter { it == ModalBottomSheetValue.Hidden }
            .collect { effect(AddPetEffect.Input.DismissPhotoOptions) }
    }
}
