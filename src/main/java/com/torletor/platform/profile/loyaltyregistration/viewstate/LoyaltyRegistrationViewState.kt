/*
 * Holds everything the loyalty registration screen renders. That covers the title, the name and
 * email fields and the birthday as both a Date and text. It also covers the optional notice, save
 * and loading flags, and an optional fullscreen error.
 */
package com.torletor.platform.profile.loyaltyregistration.viewstate

import java.util.Date

data class LoyaltyRegistrationViewState(
    val screenTitle: String,
    val name: NameTextField,
    val email: EmailTextField,
    val enteredBirthday: Date?,
    val formattedBirthday: String?,
    val isBirthdaySectionVisible: Boolean,
    val birthdayInfoViewState: BirthdayInfoViewState?,
    val isSaveButtonEnabled: Boolean,
    val isProfileLoading: Boolean,
    val profileFullScreenError: FullScreenErrorViewState?,
    val isRegistrationLoading: Boolean,
    val registrationSnackBarText: String = ""
) {

    data class NameTextField(
        val text: String,
        val error: String?,
    )

    /**
     * The 200-character email cap is a default that the mapper never overrides.
     */
    data class EmailTextField(
        val text: String,
        val hasError: Boolean,
        val maxLength: Int = 200
    )

    data class FullScreenErrorViewState(
        val isLoading: Boolean,
        val errorTitle: String,
        val errorSubTitle: String
    )
}
