/*
 * Turns the AddPet screen's output effects into platform actions and returns any results as input
 * effects on the returned channelFlow. Only Output effects are collected, and the second input
 * flow is ignored. Photo, birthday and photo-preparation requests each run in their own launched
 * coroutine, so a slow request does not hold up later effects. Settings navigation and submission
 * callbacks run inline, in the order the effects arrive, and emit nothing.
 */
package lansatec.addpet.middleware

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.torletor.kmp.addpet.mvi.AddPetEffect
import com.torletor.kmp.addpet.mvi.PetSubmissionError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch

public fun AddPetPlatformMiddleware(
    systemRequests: AddPetSystemRequests,
    onSubmitFailure: suspend (error: PetSubmissionError) -> Unit,
    onSubmitSuccess: () -> Unit,
    notifyPetAdded: suspend () -> Unit,
    preparePhoto: suspend (photoId: String, maxBytes: Int) -> String?,
): (Flow<AddPetEffect>, Flow<*>) -> Flow<AddPetEffect> = { effects, _ ->
    channelFlow {
        effects.filterIsInstance<AddPetEffect.Output>().collect { effect ->
            when (effect) {
                is AddPetEffect.Output.PickPhoto -> launch {
                    send(systemRequests.pickPhoto(effect))
                }

                is AddPetEffect.Output.PickBirthday -> launch {
                    send(systemRequests.pickBirthday(effect))
                }

                is AddPetEffect.Output.PreparePhoto -> launch {
                    // 9 MiB
                    val encoded = preparePhoto(effect.photoId, 9_437_184)
                    // A null result is still sent, keyed by requestId, so the matching request
                    // always gets an answer.
                    send(AddPetEffect.Input.PhotoPrepared(effect.requestId, encoded))
                }

                AddPetEffect.Output.OpenCameraSettings -> {
                    val context = systemRequests.context
                    // Opens this app's system details screen; FLAG_ACTIVITY_NEW_TASK is needed
                    // because the context may not be an Activity.
                    val settingsIntent = Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", context.packageName, null),
                    ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(settingsIntent)
                }

                is AddPetEffect.Output.SubmissionFailed -> onSubmitFailure(effect.error)
                AddPetEffect.Output.Closed -> onSubmitSuccess()
                AddPetEffect.Output.PetAdded -> {
                    // The notification is awaited first, so onSubmitSuccess runs only after it
                    // finishes.
                    notifyPetAdded()
                    onSubmitSuccess()
                }
            }
        }
    }
}
