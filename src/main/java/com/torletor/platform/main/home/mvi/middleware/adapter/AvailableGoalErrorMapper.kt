/*
 * Maps every BaseError, whatever its kind, to the same AvailableGoalEffect.Error, so no error
 * details are passed on.
 */
package com.torletor.platform.main.home.mvi.middleware.adapter

import com.lansatec.core.error.errors.BaseError
import com.torletor.platform.main.home.mvi.effects.AvailableGoalEffect

class AvailableGoalErrorMapper : (BaseError) -> AvailableGoalEffect {
    override fun invoke(error: BaseError) = AvailableGoalEffect.Error
}
