/*
 * Binds the generic Model contract to HomeState as its state and HomeEffect as its events.
 */
package com.torletor.platform.main.home.mvi

import com.torletor.platform.main.home.mvi.effects.HomeEffect
import com.torletor.platform.main.home.mvi.states.HomeState
import com.torletor.platform.mvi.model.Model

interface HomeInteractor : Model<HomeState, HomeEffect>
