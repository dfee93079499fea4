/*
 * Connects the forgotten-items screen to the shared adult middleware by turning the Boolean it
 * reports into an AdultChanged effect.
 */
package com.torletor.platform.forgottenitems.mvi.middleware.adapter

import com.torletor.platform.adult.middleware.AdultMiddleware
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsEffect

class AdultMiddlewareAdapter(
    isCartContainsAdultItems: (Boolean) -> ForgottenItemsEffect = ForgottenItemsEffect::AdultChanged,
) : AdultMiddleware.Adapter<ForgottenItemsEffect> (isCartContainsAdultItems)
