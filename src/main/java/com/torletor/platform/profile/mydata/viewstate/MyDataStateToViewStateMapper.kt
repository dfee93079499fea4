/*
 * Turns the profile screen's MVI state, the optional user and the platform-side sheet and dialog
 * state into one immutable view state for rendering. getPhoneNumber formats the raw phone.
 * toViewState then derives the error screen, birthday text, sex label, session list and
 * verification flags before building MyDataViewState. The receiver supplies loading flags,
 * sessions and verification data, while platformState supplies the permission error and every
 * sheet or dialog state.
 */
package com.torletor.platform.profile.mydata.viewstate

import android.Manifest
import android.content.Context
import com.lansatec.core.error.android.AndroidErrorTextFormatter
import com.lansatec.core.error.errors.PermissionError
import com.icemobile.lenta.prod.R
import com.torletor.kmp.profile.mydata.mvi.MyDataState
import com.torletor.platform.application.type.ApplicationType
import com.torletor.platform.entity.user.User
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.platform.profile.sessions.mapper.toPresentedSession
import com.torletor.platform.profile.settings.mapper.toBaseError
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.collections.immutable.toPersistentList

/**
 * Returns null for a null, empty or too-short phone; otherwise it drops every "+" and formats
 * digits 1 to 10, always with a "+7" prefix.
 */
internal fun getPhoneNumber(phone: String?): String? {
    if (phone.isNullOrEmpty()) return null
    val resultPhone = phone.replace("+", "")
    // Digit 0 is skipped and characters after index 10 are ignored, so "+79161234567" becomes
    // "79161234567" and then "+7 (916) 123-45-67".
    if (resultPhone.length >= 11) {
        val countryCode = resultPhone.subSequence(1..3)
        val cityCode = resultPhone.subSequence(4..6)
        val firstBlock = resultPhone.subSequence(7..8)
        val secondBlock = resultPhone.subSequence(9..10)
        return "+7 ($countryCode) $cityCode-$firstBlock-$secondBlock"
    }
    return null
}

@Suppress("LongParameterList")
internal inline fun MyDataState.toViewState(
    user: User?,
    platformState: MyDataPlatformState,
    applicationType: ApplicationType,
    context: Context,
    formatter: AndroidErrorTextFormatter,
    crossinline stringProvider: (Int) -> String,
): MyDataViewState {

    val isAdultAgeVerifiedByMax = this.isAdultAgeVerifiedByMax
    // A permission error from the platform state takes precedence over a load failure, and both
    // may be absent, leaving error null.
    val error = platformState.permissionError ?: loadFailure?.toBaseError()
    val isLoading = this.isLoading
    val isDeleteAvatarLoading = isLoadingDeleteAvatar
    val isAdultAgeVerificationLoading = isLoadingAdultAgeValidation
    // errorType is PERMISSIONS only for a PermissionError, so a load failure or a null error both
    // yield HTTP.
    val errorState = MyDataError(
        title = formatter.getFullscreenErrorTitle(error),
        subTitle = formatter.getFullscreenErrorSubtitle(error),
        imageLogo = when (error) {
            is PermissionError -> {
                // READ_MEDIA_IMAGES and READ_EXTERNAL_STORAGE share the read-images drawable,
                // CAMERA gets its own warning, and any other permission falls back to the generic
                // fullscreen image.
                when (error.permission) {
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    -> PlatformPaletteContainer.get().drawables.permissionReadImagesError
                    Manifest.permission.CAMERA -> PlatformPaletteContainer.get().drawables.cameraPermissionWarning
                    else -> PlatformPaletteContainer.get().drawables.fullscreenError
                }
            }
            else -> PlatformPaletteContainer.get().drawables.fullscreenError
        },
        errorType = if (error is PermissionError) ErrorType.PERMISSIONS else ErrorType.HTTP,
    )
    val birthday = user?.birthday
    // A new formatter is built on every call, and it uses the device's default locale.
    val fullFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    val birthdayPresentation = when {
        birthday.isNullOrEmpty() -> null
        else -> {
            // The parse must happen before applyPattern, because the same instance is then
            // switched to the display pattern: "1990-03-05" becomes "05 March 1990" in an English
            // locale. parse throws ParseException on text it cannot read.
            val userDate = fullFormat.parse(birthday)
            fullFormat.applyPattern("dd MMMM yyyy")

            userDate?.run(fullFormat::format)
        }
    }
    // A sexId of 1 or 2 picks a localized label, and any other value, including null, gives an
    // empty string.
    val sexText = when (user?.sexId) {
        1 -> stringProvider(R.string.lp_profile_sex_male)
        2 -> stringProvider(R.string.lp_profile_sex_female)
        else -> ""
    }
    val phoneNumber = getPhoneNumber(user?.phone)
    val birthdayState = user?.birthDate
    val sexDialog = platformState.sexSheet
    val avatarDialog = platformState.avatarSheet
    val phoneDialog = platformState.phoneSheet
    val maxDialog = platformState.maxSheet
    val deleteUserDialog = platformState.deleteUserDialog
    val logoutDialog = platformState.logoutDialog
    val isLoadingDeleteUserOrSession = this.isLoadingDeleteUserOrSession
    val deleteAvatarDialog = platformState.deleteAvatarDialog
    val activeSessions = this.activeSessions
    val activeSessionsLoadingError = activeSessionsError
    val activeSessionState = MyDataViewState.ActiveSessionsViewState(
        activeSessions = activeSessions.map { it.toPresentedSession(context, isCurrentSession = false) }
            .toPersistentList(),
        currentSession = currentSession?.toPresentedSession(context, isCurrentSession = true),
        state = when {
            // This case must come first: while the sessions are loading after an error, REFRESHING
            // is shown, and LOADING would otherwise match.
            activeSessionsLoading && activeSessionsLoadingError ->
                MyDataViewState.ActiveSessionsViewState.State.REFRESHING

            activeSessionsLoading -> MyDataViewState.ActiveSessionsViewState.State.LOADING
            activeSessionsLoadingError -> MyDataViewState.ActiveSessionsViewState.State.FAIL
            else -> MyDataViewState.ActiveSessionsViewState.State.CONTENT
        },
    )
    val birthdayDialogState = platformState.birthdayDialog
    val selectedBirthdayDialogState = platformState.selectedBirthday
    // This reads the state's own user, not the user parameter passed in.
    val adultAgeVerifiedByMax = this.user?.adultAgeVerifiedByMax
    // When maxIdValidation is false, both flags are false; otherwise exactly one of them is true.
    val isMaxIdVerified = maxIdValidation && isAdultAgeVerifiedByMax
    val isMaxIdNotVerified = maxIdValidation && !isAdultAgeVerifiedByMax
    val shouldShowLoyaltyProgramTitle = !isNewLoyaltyProgramMember

    return MyDataViewState(
        isLoading = isLoading,
        isLoadingDeleteUserOrSession = isLoadingDeleteUserOrSession,
        isLoadingDeleteAvatar = isDeleteAvatarLoading,
        isLoadingAdultAgeValidation = isAdultAgeVerificationLoading,
        error = errorState,
        birthdayPresentation = birthdayPresentation,
        sexText = sexText,
        phoneNumber = phoneNumber,
        user = user,
        birthdayState = birthdayState,
        applicationType = applicationType,
        sexDialog = sexDialog,
        avatarDialog = avatarDialog,
        phoneDialog = phoneDialog,
        maxDialog = maxDialog,
        deleteUserDialog = deleteUserDialog,
        logoutDialog = logoutDialog,
        deleteAvatarDialog = deleteAvatarDialog,
        activeSessionsState = activeSessionState,
        birthdayDialogState = birthdayDialogState,
        selectedBirthdayDialogState = selectedBirthdayDialogState,
        adultAgeVerifiedByMax = adultAgeVerifiedByMax,
        isMaxIdVerified = isMaxIdVerified,
        isMaxIdNotVerified = isMaxIdNotVerified,
        shouldShowLoyaltyProgramTitle = shouldShowLoyaltyProgramTitle,
    )
}
