package com.torletor.platform.enable.notifications

import androidx.lifecycle.ViewModel
import com.torletor.kmp.notifications.EnableNotificationsFeature
import com.torletor.kmp.notifications.permissioneducation.mvi.PermissionEducationModel
import com.torletor.kmp.notifications.permissioneducation.publicstate.PermissionEducationPublicState
import kotlinx.coroutines.flow.StateFlow

/**
 * Class responsible for managing the ViewModel for the EnableNotificationsFeature.
 *
 * @property feature The EnableNotificationsFeature to be managed.
 * @property model The PermissionEducationModel used for providing the public state.
 */
class EnableViewModel(
    private val feature: EnableNotificationsFeature,
    val model: PermissionEducationModel,
) : ViewModel() {

    /**
     * The [StateFlow] containing the public state of the PermissionEducation.
     */
    val uiState: StateFlow<PermissionEducationPublicState> = model.publicStateFlow

    /**
     * Runs once per view model instance, and configuration changes reuse that instance, so
     * rotation does not start the model again.
     */
    init {
        model.start()
    }

    /**
     * The feature is closed only when the view model is cleared, not on rotation.
     */
    override fun onCleared() {
        feature.close()
        super.onCleared()
    }
}
