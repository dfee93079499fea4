/*
 * Joins the platform state-and-effect model with a coroutine scope.
 */
package com.lansatec.clubs.barclub.mvi

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

interface BarClubInteractor : Model<BarClubState, BarClubEffect>, CoroutineScope
