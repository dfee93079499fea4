package ru.talrolor.main.mvi

import com.torletor.platform.mvi.model.Model

/**
 * MainActivityModel implements this by exposing its store's stateFlow and forwarding effects.
 */
interface MainActivityInteractor :
	Model<MainActivityState, MainActivityEffect>
