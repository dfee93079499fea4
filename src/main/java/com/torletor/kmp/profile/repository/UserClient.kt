package com.torletor.kmp.profile.repository

/**
 * Every call suspends and returns a Result, so callers check failure on the returned value.
 */
interface UserClient {
    suspend fun register(
        firstName: String,
        lastName: String,
        birthday: String,
        email: String?,
        source: ProfileRegistrationSource,
    ): ProfileResult<ProfileUser>

    suspend fun getProfile(): ProfileResult<ProfileUser>

    suspend fun updateProfile(update: ProfileUpdate): ProfileResult<ProfileUser>

    suspend fun deleteProfile(): ProfileResult<Unit>

    suspend fun sendEmailVerificationCode(email: String): ProfileResult<Unit>

    suspend fun verifyEmail(
        email: String,
        code: String,
        notify: Boolean,
    ): ProfileResult<ProfileUser>

    suspend fun updateAvatar(avatar: String): ProfileResult<Unit>

    suspend fun deleteAvatar(): ProfileResult<Unit>

    suspend fun updateConsents(patch: ProfileConsentsPatch): ProfileResult<UpdatedProfileConsents>

    /**
     * A successful Result may still hold null, which is not the same as a failure.
     */
    suspend fun getSurvey(): ProfileResult<ProfileSurvey?>

    /**
     * The success value is Unit?, so it may be null.
     */
    suspend fun sendSurvey(surveyId: Int, answer: String): ProfileResult<Unit?>

    suspend fun getLegalArticles(articleType: Int): ProfileResult<String>

    suspend fun validateAdultAge(): ProfileResult<Unit>

    suspend fun getOmniReferral(): ProfileResult<String>

    suspend fun sessions(): ProfileResult<List<ProfileSession>>

    suspend fun revokeSession(sessionId: String): ProfileResult<Unit>

    suspend fun revokeAllSessions(): ProfileResult<Unit>

    suspend fun getPurchasedDeliveryOrders(): ProfileResult<ProfilePurchasedDeliveryOrdersPayload>

    /**
     * A successful Result may hold null.
     */
    suspend fun getLoyaltyAchievements(): ProfileResult<ProfileLoyaltyAchievementsPayload?>

    suspend fun isLoyaltyRegistrationRequired(): ProfileResult<Boolean>

    /**
     * A successful Result may hold null.
     */
    suspend fun getLoyaltyCard(session: Boolean): ProfileResult<ProfileLoyaltyCardPayload?>

    suspend fun getGames(): ProfileResult<List<ProfileGame>>

    suspend fun startGame(code: String): ProfileResult<ProfileGame>

    /**
     * A successful Result may hold null.
     */
    suspend fun getUserPreferences(): ProfileResult<ProfilePreferences?>
}
