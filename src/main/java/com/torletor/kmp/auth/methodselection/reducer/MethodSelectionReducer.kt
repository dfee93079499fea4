/*
 * Pure reducer that maps each method-selection effect to a new state through copy, touching only
 * the fields that effect concerns; every other effect returns the state as is.
 */
package com.torletor.kmp.auth.methodselection.reducer

import com.torletor.kmp.auth.methodselection.mvi.MethodSelectionEffect
import com.torletor.kmp.auth.methodselection.mvi.MethodSelectionState

/**
 * The when is an expression with no else branch, so each new effect type must get a branch here.
 * Along the social flow, isLoading and activeProvider change together.
 */
internal val MethodSelectionReducer: (MethodSelectionEffect, MethodSelectionState) -> MethodSelectionState =
    { effect, state ->
        when (effect) {
            is MethodSelectionEffect.ConsentSelected -> state.copy(consentSelected = effect.checked)
            is MethodSelectionEffect.AdvertisingMailingSelected ->
                state.copy(advertisingMailingSelected = effect.checked)

            is MethodSelectionEffect.AdvertisingPermissionResolved ->
                state.copy(permissionAdvCommunications = effect.isShown)

            // Loading only raises the flag and keeps any activeProvider, unlike SocialClicked,
            // which also records the clicked provider.
            MethodSelectionEffect.Loading -> state.copy(isLoading = true)
            is MethodSelectionEffect.SocialClicked ->
                state.copy(isLoading = true, activeProvider = effect.provider)

            is MethodSelectionEffect.SocialStartSucceeded ->
                state.copy(activeProvider = effect.provider)

            // A failed start resets both fields, so no provider stays marked active once loading
            // stops.
            MethodSelectionEffect.SocialStartFailed ->
                state.copy(isLoading = false, activeProvider = null)

            is MethodSelectionEffect.CallbackReceived ->
                state.copy(isLoading = true, activeProvider = effect.provider)

            // Intermediate steps keep the provider already set and only keep loading on.
            MethodSelectionEffect.SocialOAuthLaunched,
            MethodSelectionEffect.SocialCodeReceived,
            MethodSelectionEffect.SocialValidateSucceeded,
                -> state.copy(isLoading = true)

            // Idle, a failed validation or processed tokens clear both loading and the provider,
            // so the next attempt starts from a blank social state.
            MethodSelectionEffect.Idle,
            MethodSelectionEffect.SocialValidateFailed,
            MethodSelectionEffect.SocialTokensProcessed,
                -> state.copy(isLoading = false, activeProvider = null)

            is MethodSelectionEffect.SocialBrowserLaunchRequested,
            is MethodSelectionEffect.SocialBrowserLaunchResolved,
            is MethodSelectionEffect.Completed,
            is MethodSelectionEffect.Failed,
            MethodSelectionEffect.Started,
            MethodSelectionEffect.ScreenResumed,
            MethodSelectionEffect.BackRequested,
            is MethodSelectionEffect.EnterPhoneRequested,
            is MethodSelectionEffect.ConsentLinkRequested,
            MethodSelectionEffect.LoyaltyProgramLegalRequested,
            MethodSelectionEffect.PersonalDataProcessingLegalRequested,
                -> state
        }
    }
