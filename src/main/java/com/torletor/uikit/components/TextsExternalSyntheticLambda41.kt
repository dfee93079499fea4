package com.torletor.uikit.components

import com.torletor.platform.application.type.runtime.RuntimeBrandContext

// Two merged lambdas: variant 0 ignores a string, any other reads the application type.
class TextsExternalSyntheticLambda41(val variant: Int) : Function1<Any?, Any?> {
    /**
     * Non-zero variants need a RuntimeBrandContext; null or other types fail the cast.
     */
    override fun invoke(value: Any?): Any? = when (variant) {
        0 -> Unit
        else -> (value as RuntimeBrandContext).applicationType
    }
}
