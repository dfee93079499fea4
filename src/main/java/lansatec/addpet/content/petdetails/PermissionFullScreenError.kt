/*
 * Shows a full-screen camera-permission error while the add-pet details step has the
 * camera-permission overlay, and reports the user's choices back as AddPetEffect inputs. Going
 * back sends DismissPermissionError, the action button sends OpenPermissionSettings, and each
 * resume with the camera permission granted sends CameraPermissionGranted.
 */
package lansatec.addpet.content.petdetails

import android.Manifest
import android.content.pm.PackageManager
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import com.lansatec.core.error.android.error.ErrorScreen
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R
import com.torletor.kmp.addpet.mvi.AddPetEffect
import com.torletor.kmp.addpet.publicstate.AddPetPublicState
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.platform.view.state.android.LifecycleOnResumeObserver

@Composable
@Suppress("LongMethod", "CognitiveComplexMethod")
fun PermissionFullScreenError(
    details: AddPetPublicState.Step.Details,
    onIntent: (AddPetEffect.Input) -> Unit,
) {
    // Returning here for any other overlay means neither the resume observer nor the error screen
    // is composed, so no permission check runs then.
    if (details.overlay != AddPetPublicState.Overlay.CAMERA_PERMISSION) return
    val context = LocalContext.current
    // Re-check the camera permission whenever the screen resumes (e.g. after returning from settings)
    LifecycleOnResumeObserver {
        val hasPermission = ContextCompat
            .checkSelfPermission(
                context,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        // Only a grant is reported; a still-denied permission sends nothing, and the error stays
        // shown while the overlay remains CAMERA_PERMISSION.
        if (hasPermission) {
            onIntent(AddPetEffect.Input.CameraPermissionGranted)
        }
    }
    ErrorScreen(
        painter = painterResource(
            PlatformPaletteContainer.get().drawables.cameraPermissionWarning
        ),
        title = stringResource(R.string.add_pet_permission_error_title),
        subtitle = stringResource(R.string.add_pet_permission_error_subtitle),
        buttonText = stringResource(R.string.add_pet_permission_error_button),
        isLoading = false,
        icon = {
            LentaAppBar(
                title = "",
                navigationAction = NavigationAction.Back(onBackClick = {
                    onIntent(AddPetEffect.Input.DismissPermissionError)
                })
            )
        },
        onAction = {
            onIntent(AddPetEffect.Input.OpenPermissionSettings)
        },
    )
}
