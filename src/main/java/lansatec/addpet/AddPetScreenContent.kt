/*
 * Renders a four-step add-pet wizard from a public state snapshot and passes user actions back as
 * input effects through one send callback. The view-model overload collects the state flow and
 * hands each value to the stateless overload. That overload draws the app bar, progress bar, the
 * content of the current step with its back and forward buttons, and any overlays. Steps never
 * change state themselves: clicks emit step-specific inputs, and the screen redraws when the next
 * state arrives.
 */
package lansatec.addpet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.torletor.kmp.addpet.mvi.AddPetEffect
import com.torletor.kmp.addpet.publicstate.AddPetPublicState
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Overlay
import lansatec.addpet.content.BottomButtons
import lansatec.addpet.content.ProgressBar
import lansatec.addpet.content.breedselection.BreedSelectionStepContent
import lansatec.addpet.content.petdetails.AddPhotoBottomSheet
import lansatec.addpet.content.petdetails.PermissionFullScreenError
import lansatec.addpet.content.petdetails.PetDetailsStepContent
import lansatec.addpet.content.petproperties.PetPropertiesStepContent
import lansatec.addpet.content.petselection.PetSelectionStepContent

@Composable
internal fun AddPetScreenContent(model: AddPetViewModel) {
    // collectAsState triggers recomposition on each new uiState value, and the by delegate unwraps
    // the State so the current snapshot is passed on.
    val state by model.uiState.collectAsState()
    AddPetScreenContent(state, model::send)
}

/**
 * Takes the state and the callback directly and holds no view-model reference, so this overload
 * draws whatever snapshot it is given.
 */
@Composable
fun AddPetScreenContent(state: AddPetPublicState, send: (AddPetEffect.Input) -> Unit) {
    // The light theme is fixed here and does not follow the system dark-mode setting.
    UIKitTheme(darkTheme = false) {
        DefaultApplicationBackground {
            Box(Modifier.fillMaxSize()) {
                Column {
                    LentaAppBar(
                        title = "",
                        navigationAction = NavigationAction.Close(onCloseClick = { send(AddPetEffect.Input.Close) }),
                    )
                    // The 4f divisor makes this a float division, so currentIndex 1 gives 0.25 and
                    // currentIndex 2 gives 0.5.
                    ProgressBar(progress = state.currentIndex / 4f)
                    // The list state is recreated when switching between the type step and the other steps
                    key(state.step is AddPetPublicState.Step.Types) {
                        // Because this is remembered inside key, leaving the Types step gives a
                        // fresh scroll position. Moving between Breeds, Details and Properties
                        // keeps the same instance, and only the Breeds content uses it.
                        val listState = rememberLazyListState()
                        Box(Modifier.fillMaxSize()) {
                            // The Types step is drawn without BottomButtons. Each other step pairs
                            // its content with back and forward buttons that send inputs specific
                            // to that step.
                            when (val step = state.step) {
                                is AddPetPublicState.Step.Types ->
                                    PetSelectionStepContent(step, send)

                                is AddPetPublicState.Step.Breeds -> {
                                    BreedSelectionStepContent(
                                        step,
                                        listState,
                                        send,
                                    )
                                    // Declared after the content in the same Box, so the buttons
                                    // are drawn on top of it.
                                    BottomButtons(
                                        state = state,
                                        onBackClick = { send(AddPetEffect.Input.BackFromBreeds) },
                                        onForwardClick = { send(AddPetEffect.Input.ContinueFromBreeds) }
                                    )
                                }

                                is AddPetPublicState.Step.Details -> {
                                    PetDetailsStepContent(step, send)
                                    BottomButtons(
                                        state = state,
                                        onBackClick = { send(AddPetEffect.Input.BackFromDetails) },
                                        onForwardClick = { send(AddPetEffect.Input.ContinueFromDetails) }
                                    )
                                }

                                is AddPetPublicState.Step.Properties -> {
                                    PetPropertiesStepContent(step, send)
                                    BottomButtons(
                                        state = state,
                                        onBackClick = { send(AddPetEffect.Input.BackFromProperties) },
                                        onForwardClick = { send(AddPetEffect.Input.FinishProperties) }
                                    )
                                }
                            }
                        }
                    }
                }
                (state.step as? AddPetPublicState.Step.Details)?.let { step ->
                    AddPhotoBottomSheet(step, send)
                    // These sit in the outer Box after the Column, so they layer over the whole
                    // screen, app bar included. They are composed only while the step is Details.
                    PermissionFullScreenError(step, send)
                }
                // Drawn last, so while isBusy is set this overlay covers everything else on the
                // screen.
                if (state.isBusy) {
                    Overlay(0f, false) {}
                }
            }
        }
    }
}
