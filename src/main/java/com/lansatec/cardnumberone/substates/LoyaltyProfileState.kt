/*
 * Holds one immutable snapshot of loyalty-profile state. A fresh instance starts loading, with no
 * bonuses, stamps or params, an empty personal-data object, no error and every flag off. Changes
 * are made by copying.
 */
package com.lansatec.cardnumberone.substates

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.entity.cardnumberone.LoyaltyProfile

data class LoyaltyProfileState(
    val isLoading: Boolean = true,
    val isCommonLoading: Boolean = false,
    val needIndication: Boolean = false,
    val isSwipedHand: Boolean = false,
    val bonuses: LoyaltyProfile.Bonus? = null,
    val stamps: LoyaltyProfile.Stamps? = null,
    val loyaltyParams: LoyaltyProfile.LoyaltyParams? = null,
    val personalData: LoyaltyProfile.PersonalData = LoyaltyProfile.PersonalData(),
    val snackbarError: BaseNetworkError? = null,
    val showCompleteRegistrationSnackbar: Boolean = false,
    val requestWasError: Boolean = false,
    val needToLoadNotZooClubs: Boolean = false
)
