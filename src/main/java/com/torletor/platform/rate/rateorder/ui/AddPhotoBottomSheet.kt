/*
 * Shows a modal bottom sheet that lets the user add a photo to an order rating, either picked from
 * the gallery or taken with the camera. The sheet opens and hides to follow the view state's open
 * flag, and every choice goes back to the caller as a RateOrderIntent. For the gallery, the system
 * photo picker is launched directly. For the camera, permission is requested first. A temporary
 * JPEG file is then created, and its FileProvider URI is kept in saveable state. TakePicture
 * writes into that URI, and the URI is reported only after a successful capture.
 */
package com.torletor.platform.rate.rateorder.ui

import android.Manifest
import android.net.Uri
import android.os.Environment
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import com.icemobile.lenta.prod.R
import com.torletor.platform.rate.rateorder.intent.RateOrderIntent
import com.torletor.platform.rate.rateorder.viewstate.RateOrderViewState
import com.torletor.uikit.components.BottomSheetData
import com.torletor.uikit.components.BottomSheetUiKit
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AddPhotoBottomSheet(
    state: RateOrderViewState,
    onIntent: (RateOrderIntent) -> Unit
) {
    // This flag is the key of the effect below, so the sheet animates only when the flag flips.
    val isOpen = state.addPhotoBottomSheetState.open
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = {
            // Hiding the sheet closes it; the half-expanded state is never allowed
            if (it == ModalBottomSheetValue.Hidden) {
                // A swipe or scrim tap that hides the sheet still returns true for Hidden, so the
                // change is accepted and the view state is told to close.
                onIntent(RateOrderIntent.ClosePhotoSheet)
            }
            it != ModalBottomSheetValue.HalfExpanded
        }
    )

    // A new key cancels a show or hide animation that is still running before the opposite one
    // starts.
    LaunchedEffect(key1 = isOpen) {
        if (state.addPhotoBottomSheetState.open) {
            sheetState.show()
        } else {
            sheetState.hide()
        }
    }

    BottomSheetUiKit(
        sheetState = sheetState,
        onCloseClick = { onIntent(RateOrderIntent.ClosePhotoSheet) },
        data = BottomSheetData(
            title = stringResource(id = R.string.lp_rate_add_photo),
            content = { BottomSheetContent(onIntent) },
        )
    ) {}
}

@Composable
fun BottomSheetContent(
    onIntent: (RateOrderIntent) -> Unit
) {
    // The URI must survive activity recreation, which can happen while the camera app is in front,
    // because TakePicture's callback only reports success and not where the image went.
    val photoUri = rememberSaveable { mutableStateOf<Uri?>(null) }
    val context = LocalContext.current
    val takePhotoLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { success ->
        if (success) {
            // Both intents go out only on success and only when a target URI exists. AddPhotoSave
            // comes first, then SelectPhoto with the same URI.
            photoUri.value?.let { onIntent(RateOrderIntent.AddPhotoSave) }
            photoUri.value?.let { onIntent(RateOrderIntent.SelectPhoto(uri = it)) }
        }
    }

    val pickMediaLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        onIntent(RateOrderIntent.AddPhotoSave)
        // AddPhotoSave is sent for every picker result, including a cancel where uri is null.
        // SelectPhoto is sent only when a URI came back.
        uri?.let { onIntent(RateOrderIntent.SelectPhoto(uri = it)) }
    }

    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            // The pattern gives year, month and day, an underscore, then hour, minute and second,
            // formatted in the default locale.
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
            val storageDir: File? = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            // createTempFile inserts a random part between prefix and suffix, so two shots in the
            // same second get different files. On IOException the file is null, photoUri becomes
            // null and the camera is not launched.
            val imageFile = try {
                File.createTempFile(
                    "JPEG_${timeStamp}_",
                    ".jpg",
                    storageDir
                )
            } catch (ex: IOException) {
                null
            }

            photoUri.value = imageFile?.let {
                // The authority is the package name plus ".provider". It must match a FileProvider
                // declared for the app, and the content URI it returns lets the camera app write
                // into the private file.
                FileProvider.getUriForFile(
                    context,
                    "${context.applicationContext.packageName}.provider",
                    it
                )
            }
            photoUri.value?.let { takePhotoLauncher.launch(it) }
        } else {
            // On denial no file is created and the caller is told through CameraPermissionError.
            onIntent(RateOrderIntent.CameraPermissionError)
        }
    }

    Column(
        modifier = Modifier.padding(bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The gallery cell closes the sheet before opening the picker, so the sheet is already
        // hiding when the result returns.
        Cells.Cell(
            parameters = CellBodyParameters(
                bodyStart = CellBodyStart.Empty,
                bodyCenter = CellBodyCenter.Title(
                    title = stringResource(R.string.lp_rate_take_photo_from_gallery)
                ),
                bodyEnd = CellBodyEnd.Image(
                    painter = painterResource(id = R.drawable.lp_rate_ic_take_photo),
                    modifier = Modifier,
                    enabled = true
                ),
                enabled = true
            ),
            onClick = {
                onIntent(RateOrderIntent.ClosePhotoSheet)
                pickMediaLauncher.launch(PickVisualMediaRequest())
            }
        )
        // The camera cell asks for CAMERA permission first. File creation and the camera launch
        // happen only in the grant callback above.
        Cells.Cell(
            parameters = CellBodyParameters(
                bodyStart = CellBodyStart.Empty,
                bodyCenter = CellBodyCenter.Title(
                    title = stringResource(R.string.lp_rate_take_photo)
                ),
                bodyEnd = CellBodyEnd.Image(
                    painter = painterResource(id = R.drawable.lp_rate_photo),
                    modifier = Modifier,
                    enabled = true
                ),
                enabled = true
            ),
            onClick = {
                onIntent(RateOrderIntent.ClosePhotoSheet)
                permissionLauncher.launch(Manifest.permission.CAMERA)
            }
        )
    }
}
