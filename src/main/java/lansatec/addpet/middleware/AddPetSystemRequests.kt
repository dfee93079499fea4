/*
 * Turns photo and birthday requests into calls on an attached Host, suspends until the system
 * result comes back, and wraps it as an AddPetEffect.Input carrying the request id. Each kind of
 * result has its own ResultSlot. The slot's deferred is set before the Host is called and is
 * completed from outside, for example by onBirthday. A slot serves one request at a time, so its
 * result must arrive before the next request on that slot.
 */
package lansatec.addpet.middleware

import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import com.torletor.kmp.addpet.mvi.AddPetEffect
import com.torletor.kmp.addpet.mvi.PhotoSource
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class AddPetSystemRequests(val context: Context) {

    interface Host {
        fun openGallery()
        fun requestCameraPermission()
        fun showBirthday(request: AddPetEffect.Output.PickBirthday)
        fun takePicture(uri: Uri)
    }

    /**
     * Callers suspend on this flow until a non-null Host is attached, rather than failing when
     * none is present.
     */
    val host = MutableStateFlow<Host?>(null)

    val permission = ResultSlot<Boolean>()
    val camera = ResultSlot<Boolean>()
    val gallery = ResultSlot<Uri?>()
    val calendar = ResultSlot<String?>()

    /**
     * This is set only while pickBirthday waits, so onBirthday drops results for other ids. For
     * example, a date delivered for id 3 while id 4 is open is ignored.
     */
    var birthdayRequest: AddPetEffect.Output.PickBirthday? = null

    fun onBirthday(requestId: Int, date: String?) {
        if (birthdayRequest?.requestId == requestId) {
            calendar.pending?.complete(date)
        }
    }

    suspend fun pickBirthday(request: AddPetEffect.Output.PickBirthday): AddPetEffect.Input {
        // A request arriving while a picker is still open ends at once without a date.
        if (calendar.pending != null) {
            return AddPetEffect.Input.BirthdayPicked(request.requestId, null)
        }
        birthdayRequest = request
        val date = try {
            calendar.await {
                host.filterNotNull().first().showBirthday(request = request)
            }
        } finally {
            birthdayRequest = null
        }
        return AddPetEffect.Input.BirthdayPicked(request.requestId, date)
    }

    suspend fun pickPhoto(request: AddPetEffect.Output.PickPhoto): AddPetEffect.Input {
        return try {
            when (request.source) {
                PhotoSource.CAMERA -> {
                    val granted = permission.await {
                        host.filterNotNull().first().requestCameraPermission()
                    }
                    if (!granted) {
                        return AddPetEffect.Input.CameraUnavailable(request.requestId)
                    }
                    takePhoto(request.requestId)
                }

                PhotoSource.GALLERY -> {
                    val uri = gallery.await {
                        host.filterNotNull().first().openGallery()
                    }
                    AddPetEffect.Input.PhotoPicked(request.requestId, uri?.toString())
                }
            }
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            // Any other failure is reported as an empty result for the requested source
            when (request.source) {
                PhotoSource.CAMERA -> {
                    AddPetEffect.Input.CameraUnavailable(request.requestId)
                }

                PhotoSource.GALLERY -> {
                    AddPetEffect.Input.PhotoPicked(request.requestId, null)
                }
            }
        }
    }

    suspend fun takePhoto(requestId: Int): AddPetEffect.Input {
        // Without an external pictures directory no file can be created, so the camera is reported
        // as unavailable.
        val directory: File = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            ?: return AddPetEffect.Input.CameraUnavailable(requestId)
        val file = File.createTempFile("JPEG_", ".jpg", directory)
        var success = false
        try {
            // If no FileProvider is registered for this authority, getUriForFile throws. The
            // finally block still deletes the file, and pickPhoto turns the error into
            // CameraUnavailable.
            val uri: Uri = FileProvider.getUriForFile(
                context,
                "${context.packageName}.provider",
                file
            )
            val saved: Boolean = camera.await {
                host.filterNotNull().first().takePicture(uri = uri)
            }
            success = saved
            return AddPetEffect.Input.PhotoPicked(
                requestId,
                if (saved) uri.toString() else null
            )
        } finally {
            // The temp file is kept only when the camera reported a saved picture
            if (!success) {
                file.delete()
            }
        }
    }

    class ResultSlot<T> {
        // Completed from outside once the system returns its result
        var pending: CompletableDeferred<T>? = null

        suspend fun await(action: suspend () -> Unit): T {
            check(pending == null)
            val completable = CompletableDeferred<T>()
            // Pending is set before the action runs, so a result delivered while the action is
            // still running is still captured.
            pending = completable
            return try {
                action.invoke()
                completable.await()
            } finally {
                // Clearing here on success, failure or cancellation lets the slot be reused.
                pending = null
            }
        }
    }
}
