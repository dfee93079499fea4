/*
 * Developer-settings model contract that also serves as its coroutine scope.
 */
package com.torletor.platform.profile.developsettings.mvi

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

interface DevelopSettingsInteractor : Model<DevelopSettingsState, DevelopSettingsEffect>, CoroutineScope
