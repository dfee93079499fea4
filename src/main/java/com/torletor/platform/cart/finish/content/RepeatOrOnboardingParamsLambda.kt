/*
 * For variant 0, sends one effect and returns Unit; otherwise reads CustomQtyOnboardingParams from
 * a fragment's arguments, or returns null when they are missing.
 */
package com.torletor.platform.cart.finish.content

import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.goods.details.customqtyonboarding.CustomQtyOnboardingFragment
import com.torletor.platform.goods.details.customqtyonboarding.CustomQtyOnboardingParamsParcelable
import com.torletor.platform.goods.entity.listing.CustomQtyOnboardingParams
import errors.ErrorReporter

// Shared lambda class: variant 0 repeats the last failed effect, any other variant reads the onboarding params.
internal class RepeatOrOnboardingParamsLambda(
    private val onRepeatClick: Any?,
    private val classId: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (classId) {
            // onRepeatClick must be an effect handler here; any other type makes the cast throw.
            0 -> (onRepeatClick as (CartFinishEffect) -> Unit).invoke(CartFinishEffect.RepeatLastFailedEffect)
            else -> run {
                // requireArguments throws when the fragment has no arguments bundle, so only a
                // missing "PARAM" entry reaches the report below.
                val arguments = (onRepeatClick as CustomQtyOnboardingFragment).requireArguments()
                val parcelable = arguments.getParcelable<CustomQtyOnboardingParamsParcelable>("PARAM")
                parcelable?.run {
                    CustomQtyOnboardingParams(x, y, width, height, topText, bottomText)
                } ?: run {
                    // Reports the missing params and returns null, so callers must accept a null
                    // result.
                    ErrorReporter.report("Arguments must be set")
                    null
                }
            }
        }
    }
}
