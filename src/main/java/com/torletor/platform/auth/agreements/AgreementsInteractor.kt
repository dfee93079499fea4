/*
 * Agreements model contract that takes effects, exposes state and is a coroutine scope.
 */
package com.torletor.platform.auth.agreements

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

interface AgreementsInteractor : Model<AgreementsState, AgreementsEffect>, CoroutineScope
