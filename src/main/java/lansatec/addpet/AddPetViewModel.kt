/*
 * Builds an add-pet screen model from a shared feature and hosts it in an Android ViewModel. A
 * platform middleware is supplied with callbacks that turn submission failures into localized
 * snackbar text, navigate back on success, report the added pet to the repository and prepare
 * photos. The screen reads state through uiState and pushes input through send. The model starts
 * once on construction and is cancelled when the ViewModel is cleared.
 */
package lansatec.addpet

import lansatec.addpet.middleware.AddPetPlatformMiddleware
import lansatec.addpet.middleware.AddPetSystemRequests
import lansatec.addpet.middleware.preparePetPhoto
import android.content.Context
import androidx.lifecycle.ViewModel
import com.lansatec.addpet.AddPetCommand
import com.lansatec.addpet.repository.AddingPetRepository
import com.icemobile.lenta.prod.R
import com.torletor.kmp.addpet.AddPetFeature
import com.torletor.kmp.addpet.mvi.AddPetEffect
import com.torletor.kmp.addpet.mvi.PetSubmissionError
import com.torletor.kmp.addpet.publicstate.AddPetPublicState
import com.torletor.kmp.mvi.model.ScreenModel
import com.torletor.platform.addpet.api.AddPetGlobalSnackbar
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow

internal class AddPetViewModel(
    context: Context,
    repository: AddingPetRepository,
    feature: AddPetFeature,
    router: Router,
    notificator: GlobalSnackbarNotificator
) : ViewModel() {

    /**
     * Public, so the screen can reach the same system requests object that the middleware
     * receives.
     */
    val requests = AddPetSystemRequests(context.applicationContext)

    private val model: ScreenModel<AddPetPublicState, AddPetEffect, AddPetPublicState> =
        feature.createAddPet(
            platformMiddlewares = setOf(
                AddPetPlatformMiddleware(
                    systemRequests = requests,
                    onSubmitFailure = { error ->
                        val message = when (error) {
                            is PetSubmissionError.Server -> error.message
                            // Server errors carry their own text, while each other kind maps to a
                            // fixed string resource; because this when is an expression, any new
                            // error kind needs its own branch here.
                            PetSubmissionError.NoConnection -> context.getString(R.string.lp_core_error_android_no_internet_error_text)
                            PetSubmissionError.Timeout -> context.getString(R.string.lp_core_error_android_timeout_error_text)
                            PetSubmissionError.Waf -> context.getString(R.string.lp_core_error_android_error_waf_message)
                            PetSubmissionError.Unknown -> context.getString(R.string.lp_core_error_android_unknown_error_text)
                        }
                        notificator.showSnackbar(
                            AddPetGlobalSnackbar.AddedPetFailed(
                                text = message
                            ),
                            null
                        )
                    },
                    onSubmitSuccess = { router.navigate(AddPetCommand.Back) },
                    notifyPetAdded = repository::notifyPetAdded,
                    preparePhoto = { source, bytes -> preparePetPhoto(context, source, bytes) }
                )
            )
        )

    val uiState: StateFlow<AddPetPublicState> = model.publicStateFlow

    /**
     * Inputs go straight to the model as effects, and changes come back only through uiState.
     */
    fun send(input: AddPetEffect.Input) {
        model.effect(input)
    }

    init {
        // Runs after the property initializers above, so the model and its middleware already
        // exist when it starts.
        model.start()
    }

    override fun onCleared() {
        // Cancels the model's coroutine scope so its work stops along with the ViewModel.
        model.cancel()
        super.onCleared()
    }
}
