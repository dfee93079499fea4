/*
 * Hosts the goal tasks screen as Compose content inside a fragment. The view model is built from
 * two inputs, both resolved lazily on first use: a factory taken from the application's GoalsApi
 * component, and arguments read from the fragment's bundle. The screen renders the view model's
 * uiState and reports user actions as GoalTasksIntent values to the private accept extension. That
 * extension either rewrites the view model's platformState for the reward terms and barcode
 * overlays or turns the intent into a GoalTasksEffect for its model.
 */
package com.torletor.platform.goals.goaltasks

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.torletor.kmp.goals.mvi.GoalTasksEffect
import com.torletor.platform.goals.GoalsApi
import com.torletor.platform.goals.goaltasks.intent.GoalTasksIntent
import com.torletor.platform.goals.goaltasks.ui.GoalTasksScreenContent

class GoalTasksFragment : Fragment() {

    /**
     * Unsynchronized lazy is enough because fragment callbacks run on the main thread;
     * requireContext throws if this is first read before the fragment is attached.
     */
    private val viewModelFactory by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application)
            .getComponent<GoalsApi>()
            .goalTasksComponentFactory
    }

    /**
     * Fails through error when the bundle holds no parcelable under "ARGUMENTS", and
     * requireArguments throws when no bundle was set at all; only analyticSource is carried into
     * the plain arguments object.
     */
    private val fragmentArguments by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getParcelable<GoalTasksArgumentsParcelable?>("ARGUMENTS")?.let { safeArguments ->
            GoalTasksArguments(
                analyticSource = safeArguments.analyticSource,
            )
        } ?: error("Arguments must be set")
    }

    /**
     * viewModels runs this factory lambda only when its store holds no view model yet, so both
     * lazies above are first read on the first access of viewModel.
     */
    private val viewModel: GoalTasksViewModel by viewModels<GoalTasksViewModel> {
        GoalTasksViewModelFactory(
            factory = viewModelFactory,
            arguments = fragmentArguments,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // viewModel is first read inside this composable lambda, so view model creation and
        // argument parsing wait until the content is composed.
        setContent {
            // Each new uiState value recomposes GoalTasksScreenContent with that state.
            val state by viewModel.uiState.collectAsState()
            // Keying on viewModel keeps one lambda instance across recompositions, so the screen
            // content receives a stable callback.
            val accept = remember(viewModel) {
                { intent: GoalTasksIntent -> viewModel.accept(intent) }
            }
            GoalTasksScreenContent(
                state = state,
                onIntent = accept,
            )
        }
    }

    // Reward terms/barcode intents update the platform state; the rest are forwarded to the model as effects.
    private fun GoalTasksViewModel.accept(intent: GoalTasksIntent) {
        // The current value is read once; each copy below is derived from this snapshot.
        val platformState = this.platformState
        val state = platformState.value
        when (intent) {
            is GoalTasksIntent.ShowRewardTerms -> {
                // Showing terms also clears any barcode, so after this intent only the terms
                // overlay is set.
                platformState.value = state.copy(
                    rewardTermsText = intent.termsText,
                    rewardBarcode = null,
                )
                // Returning here keeps these intents out of the effect mapping below, where they
                // map to null anyway.
                return
            }
            GoalTasksIntent.HideRewardTerms -> {
                platformState.value = state.copy(rewardTermsText = null)
                return
            }
            GoalTasksIntent.HideRewardBarcode -> {
                platformState.value = state.copy(rewardBarcode = null)
                return
            }

            else -> Unit
        }

        // As an expression without an else branch, this when must cover every intent, so a new
        // intent type does not compile until it is mapped here.
        val effect: GoalTasksEffect? = when (intent) {
            // Init and ChoosePets, like the overlay intents, produce no effect, so nothing reaches
            // the model for them.
            GoalTasksIntent.Init -> null
            GoalTasksIntent.Retry -> GoalTasksEffect.GetGoal.Start
            GoalTasksIntent.Back -> GoalTasksEffect.Navigation.Back
            is GoalTasksIntent.CopyPromo -> GoalTasksEffect.CopyPromo.Start(code = intent.code)
            is GoalTasksIntent.ShowBarcode -> GoalTasksEffect.Navigation.OpenRewardBarcode(reward = intent.reward)
            is GoalTasksIntent.ShowRewardTerms,
            GoalTasksIntent.HideRewardBarcode,
            GoalTasksIntent.HideRewardTerms,
            -> null //Handled above
            is GoalTasksIntent.TaskClicked -> GoalTasksEffect.TaskClicked(kind = intent.kind)

            is GoalTasksIntent.BottomSheet.ChangeShowState -> GoalTasksEffect.BottomSheet.ChangeShowState(isShow = intent.isShow)
            is GoalTasksIntent.BottomSheet.ShowByType -> GoalTasksEffect.BottomSheet.ShowBottomSheetByType(type = intent.type)

            is GoalTasksIntent.BirthDateDialog.DateSelected -> GoalTasksEffect.GoalProgressSet.BirthDate.Start(dateIso = intent.dateIso)
            GoalTasksIntent.BirthDateDialog.Hide -> GoalTasksEffect.BirthDateDialog.Hide
            is GoalTasksIntent.GoalProgress.SelectGender -> GoalTasksEffect.GoalProgressSet.Gender.Start(genderType = intent.genderType)
            is GoalTasksIntent.GoalProgress.SelectCar -> GoalTasksEffect.GoalProgressSet.Car.Start(isExist = intent.isExist)
            is GoalTasksIntent.GoalProgress.SelectPets -> GoalTasksEffect.GoalProgressSet.Pets.Start(isExist = intent.isExist)
            is GoalTasksIntent.GoalProgress.SelectPetsClarify -> GoalTasksEffect.GoalProgressSet.PetsClarify.Start()
            is GoalTasksIntent.GoalProgress.ChoosePets -> null
            is GoalTasksIntent.GoalProgress.SelectChildren -> GoalTasksEffect.GoalProgressSet.Children.Start(isExist = intent.isExist)

            is GoalTasksIntent.PushConsent.Toggle -> GoalTasksEffect.PushConsent.Toggle(isEnabled = intent.isEnabled)

            GoalTasksIntent.EmailConfirm.SendCode -> GoalTasksEffect.EmailConfirm.SendCode
            GoalTasksIntent.EmailConfirm.ChangeEmail -> GoalTasksEffect.EmailConfirm.ShowEmailEdit

            is GoalTasksIntent.EmailEnterCode.ParseCode -> GoalTasksEffect.EmailConfirm.ParseCode(code = intent.code)
            GoalTasksIntent.EmailEnterCode.ResendCode -> GoalTasksEffect.EmailConfirm.ResendCode
            GoalTasksIntent.EmailEnterCode.ChangeEmail -> GoalTasksEffect.EmailConfirm.OpenChangeEmail

            is GoalTasksIntent.EmailEdit.Save -> GoalTasksEffect.EmailConfirm.SaveEditedEmail(email = intent.email)
            // Cancelling the email edit and hiding the overlay both yield the same HideOverlay
            // effect.
            GoalTasksIntent.EmailEdit.Cancel -> GoalTasksEffect.BottomSheet.HideOverlay

            GoalTasksIntent.BottomSheetOverlay.Hide -> GoalTasksEffect.BottomSheet.HideOverlay
            is GoalTasksIntent.LifecycleChanged -> GoalTasksEffect.Lifecycle.Changed(isResumed = intent.isResumed)
        }
        // A null effect means the intent needs no model work, so effect is called only for intents
        // that were mapped.
        if (effect != null) {
            model.effect(effect = effect)
        }
    }

}
