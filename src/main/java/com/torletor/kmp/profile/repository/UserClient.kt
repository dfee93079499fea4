/*
 * Declares the suspending operations on a user's profile: registration, reading, updating and
 * deleting it, email verification, avatar, consents, surveys, legal articles, sessions, loyalty
 * data, games and preferences. Every method is a suspend function that returns a ProfileResult, so
 * each call reports success data or a ProfileFailure through the same wrapper. The interface
 * itself imposes no order of calls.
 */
package com.torletor.kmp.profile.repository

import com.torletor.kmp.profile.data.ProfileLegalArticle
import com.torletor.kmp.profile.data.ProfileOmniReferral
import com.torletor.kmp.profile.data.ProfilePreferences
import com.torletor.kmp.profile.data.ProfileSurvey

interface UserClient {
    /**
     * Among the inputs only email is nullable, and success yields a ProfileUser rather than the
     * ProfileAccount that getProfile and updateProfile return.
     */
    suspend fun register(
        firstName: String,
        lastName: String,
        birthday: String,
        email: String?,
        source: ProfileRegistrationSource,
    ): ProfileResult<ProfileUser>

    suspend fun getProfile(): ProfileResult<ProfileAccount>

    suspend fun updateProfile(update: ProfileUpdate): ProfileResult<ProfileAccount>

    suspend fun deleteProfile(): ProfileResult<Unit>

    suspend fun sendEmailVerificationCode(email: String): ProfileResult<EmailVerification>

    suspend fun verifyEmail(
        email: String,
        code: String,
        notify: Boolean,
    ): ProfileResult<Boolean>

    suspend fun updateAvatar(avatar: String): ProfileResult<Unit>

    suspend fun deleteAvatar(): ProfileResult<Unit>

    /**
     * Takes a patch whose unset flags stay null and returns UpdatedProfileConsents.
     */
    suspend fun updateConsents(patch: ProfileConsentsPatch): ProfileResult<UpdatedProfileConsents>

    /**
     * The data type is itself nullable, so data may be null even when failure is null.
     */
    suspend fun getSurvey(): ProfileResult<ProfileSurvey?>

    suspend fun sendSurvey(score: Int, comment: String): ProfileResult<Unit?>

    suspend fun getLegalArticles(articleType: Int): ProfileResult<List<ProfileLegalArticle>>

    suspend fun validateAdultAge(): ProfileResult<Boolean>

    suspend fun getOmniReferral(): ProfileResult<ProfileOmniReferral>

    suspend fun sessions(): ProfileResult<List<ProfileSession>>

    suspend fun revokeSession(sessionId: String): ProfileResult<Unit>

    suspend fun revokeAllSessions(): ProfileResult<Unit>

    suspend fun getPurchasedDeliveryOrders(): ProfileResult<Int>

    /**
     * As with getSurvey and getLoyaltyCard, data may be null without a failure.
     */
    suspend fun getLoyaltyAchievements(): ProfileResult<LoyaltyAchievementsMonths?>

    suspend fun isLoyaltyRegistrationRequired(): ProfileResult<Boolean>

    suspend fun getLoyaltyCard(session: Boolean): ProfileResult<LoyaltyCard?>

    suspend fun getGames(): ProfileResult<List<ProfileGame>>

    suspend fun startGame(code: String): ProfileResult<String>

    suspend fun getUserPreferences(): ProfileResult<ProfilePreferences?>
}
