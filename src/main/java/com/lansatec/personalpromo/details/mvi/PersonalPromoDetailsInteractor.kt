package com.lansatec.personalpromo.details.mvi

import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect
import com.torletor.platform.mvi.model.Model

/**
 * Contract for the details screen: a state flow plus PersonalPromoDetailsEffect input.
 */
interface PersonalPromoDetailsInteractor :
    Model<PersonalPromoDetailsState, PersonalPromoDetailsEffect>
