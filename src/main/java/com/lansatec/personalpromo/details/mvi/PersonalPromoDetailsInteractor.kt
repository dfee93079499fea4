/*
 * The screen-facing contract: a Model that exposes promo details state, accepts effects and also
 * serves as a coroutine scope.
 */
package com.lansatec.personalpromo.details.mvi

import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect
import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

interface PersonalPromoDetailsInteractor :
    Model<PersonalPromoDetailsState, PersonalPromoDetailsEffect>, CoroutineScope
