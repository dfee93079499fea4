/*
 * Model contract for main screen state and effects that is also a coroutine scope.
 */
package ru.talrolor.main.mvi

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

interface MainActivityInteractor :
	Model<MainActivityState, MainActivityEffect>, CoroutineScope
