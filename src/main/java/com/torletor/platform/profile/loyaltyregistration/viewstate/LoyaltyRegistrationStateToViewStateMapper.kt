/*
 * Converts the loyalty registration MVI state into the view state the registration screen renders.
 * Strings come from the Android Context, fullscreen error texts from ProfileErrorTextFormatter,
 * and feature switches from the brand's loyalty config. The single extension function reads the
 * state once and derives each field independently. It then assembles all fields in one constructor
 * call and keeps nothing between calls.
 */
package com.torletor.platform.profile.loyaltyregistration.viewstate

import android.content.Context

import com.icemobile.lenta.prod.R
import com.torletor.kmp.profile.loyaltyregistration.mvi.LoyaltyRegistrationState
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.profile.common.formatter.ProfileErrorTextFormatter
import com.torletor.platform.profile.settings.mapper.toBaseError
import com.torletor.uikit.components.NonClickAreaColors

import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal fun LoyaltyRegistrationState.toViewState(
    context: Context,
    profileErrorTextFormatter: ProfileErrorTextFormatter,
    brandConfigProvider: BrandConfigProvider
): LoyaltyRegistrationViewState {
    val email = email
    val name = name
    val enteredBirthday = birthday
    val isBirthdayEditable = isBirthdayEditable
    val loyaltyConfig = brandConfigProvider.loyalty()

    // The loyalty config flag alone picks between the two title resources.
    val screenTitleRes = if (loyaltyConfig.supportsCardOneLoyaltyRegistrationTitle) {
        R.string.lp_profile_completion_registration_title
    } else {
        R.string.lp_profile_utk_completion_registration_title
    }
    // The raw string is parsed as ISO yyyy-MM-dd at midnight UTC, so "1990-05-17" becomes
    // 1990-05-17T00:00Z. Any unparseable string yields null instead of throwing. The raw string,
    // not this Date, drives the notice and save checks below.
    val enteredBirthdayDate: Date? = enteredBirthday?.let { dateStr ->
        runCatching { Date.from(LocalDate.parse(dateStr).atStartOfDay(ZoneOffset.UTC).toInstant()) }.getOrNull()
    }
    val screenTitle = context.getString(screenTitleRes)
    // Only the three known validation errors get a localized message; any other value, such as
    // FIRST_INIT_DUMMY, falls to else and shows no text.
    val nameErrorString = name.error?.let { nameError ->
        when (nameError) {
            LoyaltyRegistrationState.NameTextField.FieldError.EMPTY -> {
                context.getString(R.string.lp_profile_reg_name_validation_empty_error)
            }
            LoyaltyRegistrationState.NameTextField.FieldError.LENGTH_EXCEED -> {
                context.getString(R.string.lp_profile_reg_name_validation_length_error)
            }
            LoyaltyRegistrationState.NameTextField.FieldError.SYMBOLS_RESTRICTION -> {
                context.getString(R.string.lp_profile_reg_name_validation_symbol_error)
            }
            else -> null
        }
    }
    val nameTextField = LoyaltyRegistrationViewState.NameTextField(
        text = name.text,
        error = nameErrorString
    )
    val emailTextField = LoyaltyRegistrationViewState.EmailTextField(
        text = email.text, hasError = email.hasError
    )
    // The formatter runs in UTC so the midnight-UTC Date prints as the same calendar day in any
    // device zone. Its initial pattern is replaced before use.
    val birthdayFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    birthdayFormatter.timeZone = TimeZone.getTimeZone("UTC")
    val formattedBirthday = enteredBirthdayDate?.let { date ->
        birthdayFormatter.applyPattern("dd MMMM yyyy")
        birthdayFormatter.format(date)
    }
    // The notice appears only when the brand flag is on and the birthday is editable. It shows the
    // Light hint until a birthday string exists, then the Info warning. Otherwise it is null and
    // hidden.
    val birthdayInfoViewState = when {
        loyaltyConfig.supportsBirthdayInfoInLoyaltyRegistration && isBirthdayEditable ->
            if (enteredBirthday == null) {
                BirthdayInfoViewState(
                    colors = NonClickAreaColors.Light,
                    text = context.getString(R.string.lp_profile_add_loyalty_card_birthday_hint)
                )
            } else {
                BirthdayInfoViewState(
                    colors = NonClickAreaColors.Info,
                    text = context.getString(R.string.lp_profile_add_loyalty_card_birthday_warning)
                )
            }
        else -> null
    }
    // Saving needs no real name error, a valid email, a birthday string and a non-blank name. For
    // example, a name of "   " with no error still disables saving.
    val isSaveEnabled = name.error.let {
        it == null || it == LoyaltyRegistrationState.NameTextField.FieldError.FIRST_INIT_DUMMY
    } && email.isValid && enteredBirthday != null && name.text.isNotBlank()
    val profileLoading = showLoading
    // The fullscreen error exists only when profileFailure maps to a base error, and it copies
    // showLoading.
    val profileFullScreenError = profileFailure?.toBaseError()?.let { baseError ->
        LoyaltyRegistrationViewState.FullScreenErrorViewState(
            isLoading = showLoading,
            errorTitle = profileErrorTextFormatter.getFullscreenErrorTitle(baseError),
            errorSubTitle = profileErrorTextFormatter.getFullscreenErrorSubtitle(baseError)
        )
    }
    val registrationLoading = isShowButtonWithLoader
    // registrationSnackBarText is not passed, so it keeps its default.
    return LoyaltyRegistrationViewState(
        screenTitle = screenTitle,
        name = nameTextField,
        email = emailTextField,
        enteredBirthday = enteredBirthdayDate,
        formattedBirthday = formattedBirthday,
        isBirthdaySectionVisible = isBirthdayEditable,
        isSaveButtonEnabled = isSaveEnabled,
        birthdayInfoViewState = birthdayInfoViewState,
        isProfileLoading = profileLoading,
        isRegistrationLoading = registrationLoading,
        profileFullScreenError = profileFullScreenError
    )
}
