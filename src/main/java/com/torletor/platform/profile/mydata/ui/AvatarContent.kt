/*
 * Builds the profile avatar UI in Compose: a round avatar that opens an avatar bottom sheet when
 * tapped, and the sheet's actions for gallery, camera and delete. None of these functions changes
 * state directly; each one sends a MyDataIntent through onIntent, and the avatar's visibility and
 * the sheet's visibility are read back from MyDataViewState. Taking a photo runs in a fixed order:
 * camera permission, then a temporary file exposed through FileProvider, then the camera writes
 * into it, and only a successful capture sends ChangeAvatar with that Uri.
 */
package com.torletor.platform.profile.mydata.ui

import android.Manifest
import android.net.Uri
import android.os.Environment
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import coil.compose.rememberAsyncImagePainter
import com.lansatec.core.error.errors.PermissionError
import com.icemobile.lenta.prod.R
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.platform.profile.mydata.intent.MyDataIntent
import com.torletor.platform.profile.mydata.viewstate.BOTTOM_SHEET_TYPE
import com.torletor.platform.profile.mydata.viewstate.MyDataViewState
import com.torletor.uikit.LocalAppColors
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

/**
 * Shows the avatar image in a full-width box; tapping it sends a Sheet intent with type AVATAR and
 * isShow true, so whoever handles that intent decides whether the sheet opens.
 */
@Composable
fun AvatarContent(
    state: MyDataViewState,
    modifier: Modifier,
    onIntent: (MyDataIntent) -> Unit
) {
    val user = state.user
    // A null user, a null avatar and an empty string all count as no avatar.
    val isEmptyAvatar = user?.avatar.isNullOrEmpty()
    val unhideAddAvatar = isEmptyAvatar
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // Passed with indication set to null, so tapping the avatar shows no ripple or press
        // effect.
        val interactionSource = remember { MutableInteractionSource() }
        Box(
            modifier = modifier
                .align(Alignment.Center)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {
                        onIntent(
                            MyDataIntent.Sheet(
                                type = BOTTOM_SHEET_TYPE.AVATAR,
                                isShow = true
                            )
                        )
                    }
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // A non-null avatar is loaded by Coil even if it is empty, and only a null avatar
            // falls back to the palette's no-photo drawable; the content description switches
            // between the add and edit texts.
            Image(
                painter = user?.avatar?.let { rememberAsyncImagePainter(model = it) }
                    ?: painterResource(id = PlatformPaletteContainer.get().drawables.profileNoPhoto),
                contentDescription = stringResource(
                    id = if (isEmptyAvatar) R.string.lp_profile_add_avatar
                    else R.string.lp_profile_edit_avatar
                ),
                modifier = Modifier
                    .size(90.dp)
                    .clip(CircleShape)
                    .background(LocalAppColors.current.backgroundSecondary, RectangleShape)
                    .testTag("AvatarImage"),
                contentScale = ContentScale.Crop,
            )
            // The small plus badge sits at the bottom-right corner of the image, and it fades in
            // or out only when the avatar switches between empty and set.
            AnimatedVisibility(
                modifier = Modifier.align(Alignment.BottomEnd),
                visible = unhideAddAvatar
            ) {
                Icon(
                    painter = painterResource(
                        id = R.drawable.ic_add_24
                    ),
                    contentDescription = stringResource(id = R.string.lp_profile_add_avatar),
                    tint = LocalAppColors.current.textPrimary,
                    modifier = Modifier
                        .size(16.dp)
                        .clip(CircleShape)
                        .background(LocalAppColors.current.backgroundPrimary)
                        .padding(2.dp)
                )
            }
        }
    }
}

/**
 * Lists the sheet actions. Gallery and camera each start their own activity-result launcher, and
 * delete appears only when an avatar exists.
 */
@Composable
private fun BottomSheetContent(state: MyDataViewState, onIntent: (MyDataIntent) -> Unit) {
    // Holds the Uri that the camera is writing to. It is kept with rememberSaveable so that the
    // result callback can still read it if the activity is recreated while the camera app is open.
    val photoUri = rememberSaveable { mutableStateOf<Uri?>(null) }

    val context = LocalContext.current
    // TakePicture reports only success or failure, so the Uri stored in photoUri is what gets
    // sent; a cancelled or failed capture sends nothing.
    val cameraLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture(),
        onResult = {
            if (it) {
                photoUri.value?.let { uri ->
                    onIntent(
                        MyDataIntent.ChangeAvatar(
                            uri = uri
                        )
                    )
                }
            }
        }
    )

    // PickVisualMedia returns null when the user closes the picker without choosing, and in that
    // case no intent is sent.
    val galleryLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia(),
            onResult = { uri ->
                uri?.let {
                    onIntent(
                        MyDataIntent.ChangeAvatar(
                            uri = it
                        )
                    )
                }
            })

    // Runs only after the CAMERA permission answer arrives. If permission is denied, or no file or
    // Uri can be made, PermissionDenied is sent and the camera is never opened.
    val permissionLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission(),
            onResult = { result ->
                if (result) {
                    // Temporary file the camera writes the photo into
                    val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
                    // getExternalFilesDir can return null; File.createTempFile then places the
                    // file in the system temp directory.
                    val storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                    val file = try {
                        // Makes a file named JPEG_, then the yyyyMMdd_HHmmss timestamp, an
                        // underscore, random characters chosen by createTempFile, and .jpg, so
                        // repeated shots in the same second do not collide.
                        File.createTempFile("JPEG_${timeStamp}_", ".jpg", storageDir)
                    } catch (e: IOException) {
                        null
                    }
                    val uri = file?.let {
                        // FileProvider needs the authority of a declared provider, which here is
                        // the app package name followed by .provider; the resulting content Uri
                        // lets the camera app write to a file private to this app.
                        FileProvider.getUriForFile(
                            context,
                            "${context.applicationContext.packageName}.provider",
                            file
                        )
                    }
                    // photoUri is assigned right after launch, and the camera result only arrives
                    // later, so the callback reads the new value; a null Uri is also stored, which
                    // clears any earlier one.
                    if (uri != null) cameraLauncher.launch(uri)
                    else (onIntent(MyDataIntent.PermissionDenied(PermissionError())))
                    photoUri.value = uri
                } else onIntent(MyDataIntent.PermissionDenied(PermissionError()))
            })

    val isEmptyAvatar = state.user?.avatar.isNullOrEmpty()

    Column(
        modifier = Modifier.padding(bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The sheet is hidden first and the system photo picker is launched second, so the picker
        // does not open over the sheet; PickVisualMediaRequest is left at its defaults.
        Cells.Cell(
            CellBodyParameters(
                CellBodyStart.Empty,
                CellBodyCenter.Title(
                    stringResource(id = R.string.lp_profile_take_photo_from_gallery)
                ),
                CellBodyEnd.Icon(
                    painterResource(id = R.drawable.ic_take_photo),
                    {}
                ),
                true
            ),
            onClick = {
                onIntent(
                    MyDataIntent.Sheet(
                        type = BOTTOM_SHEET_TYPE.AVATAR,
                        isShow = false
                    )
                )
                galleryLauncher.launch(PickVisualMediaRequest())
            }
        )

        // The camera path asks for the CAMERA permission on every tap, and the permission callback
        // continues the flow.
        Cells.Cell(
            CellBodyParameters(
                CellBodyStart.Empty,
                CellBodyCenter.Title(
                    stringResource(id = R.string.lp_profile_take_photo)
                ),
                CellBodyEnd.Icon(
                    painterResource(id = R.drawable.photo),
                    {}
                ),
                true
            ),
            onClick = {
                onIntent(
                    MyDataIntent.Sheet(
                        type = BOTTOM_SHEET_TYPE.AVATAR,
                        isShow = false
                    )
                )
                permissionLauncher.launch(
                    Manifest.permission.CAMERA
                )
            }
        )

        // The delete row is added only when an avatar exists. It sends ShowDeleteAvatar and does
        // not hide the sheet itself.
        if (!isEmptyAvatar) {
            Cells.Cell(
                CellBodyParameters(
                    CellBodyStart.Empty,
                    CellBodyCenter.Title(
                        stringResource(id = R.string.lp_profile_delete_photo)
                    ),
                    CellBodyEnd.Icon(
                        painterResource(id = R.drawable.lp_profile_ic_delete_avatar),
                        {}
                    ),
                    true
                ),
                onClick = {
                    onIntent(MyDataIntent.ShowDeleteAvatar)
                }
            )
        }
    }
}

/**
 * Wraps BottomSheetContent in the UI kit bottom sheet, using the given sheet state; the caller
 * controls when the sheet is shown.
 */
@Composable
internal fun OpenEditAvatar(
    sheetState: ModalBottomSheetState,
    onIntent: (MyDataIntent) -> Unit,
    state: MyDataViewState
) {
    val isEmptyAvatar = state.user?.avatar.isNullOrEmpty()
    // The title follows the same empty-avatar check as the image. onBottomSheetHide does nothing,
    // so only the close button sends the Sheet hide intent for AVATAR.
    BottomSheetUiKit(
        data = BottomSheetData(
            title = if (isEmptyAvatar) stringResource(R.string.lp_profile_add_avatar)
            else stringResource(R.string.lp_profile_edit_avatar),
            content = { BottomSheetContent(state = state, onIntent = onIntent) },
            onBottomSheetHide = {}),
        sheetState = sheetState,
        onCloseClick = { onIntent(MyDataIntent.Sheet(type = BOTTOM_SHEET_TYPE.AVATAR, isShow = false)) }
    ) {}
}
