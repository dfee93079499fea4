package com.torletor.kmp.profile.repository

/**
 * Every call suspends and returns a Result, so callers check failure on the returned value.
 */
internal interface UserClient {
    suspend fun register(
        firstName: String,
        lastName: String,
        email: String,
        phone: String,
        source: ProfileRegistrationSource,
    ): Result<ProfileUser>

    suspend fun getProfile(): Result<ProfileUser>

    suspend fun updateProfile(update: ProfileUpdate): Result<ProfileUser>

    suspend fun deleteProfile(): Result<Unit>

    suspend fun sendEmailVerificationCode(email: String): Result<Unit>

    suspend fun verifyEmail(
        email: String,
        code: String,
        notify: Boolean,
    ): Result<ProfileUser>

    suspend fun updateAvatar(avatar: String): Result<Unit>

    suspend fun deleteAvatar(): Result<Unit>

    suspend fun updateConsents(patch: ProfileConsentsPatch): Result<UpdatedProfileConsents>

    /**
     * A successful Result may still hold null, which is not the same as a failure.
     */
    suspend fun getSurvey(): Result<ProfileSurvey?>

    /**
     * The success value is Unit?, so it may be null.
     */
    suspend fun sendSurvey(surveyId: Int, answer: String): Result<Unit?>

    suspend fun getLegalArticles(articleType: Int): Result<String>

    suspend fun validateAdultAge(): Result<Unit>

    suspend fun getOmniReferral(): Result<String>

    suspend fun sessions(): Result<List<ProfileSession>>

    suspend fun revokeSession(sessionId: String): Result<Unit>

    suspend fun revokeAllSessions(): Result<Unit>

    suspend fun getPurchasedDeliveryOrders(): Result<ProfilePurchasedDeliveryOrdersPayload>

    /**
     * A successful Result may hold null.
     */
    suspend fun getLoyaltyAchievements(): Result<ProfileLoyaltyAchievementsPayload?>

    suspend fun isLoyaltyRegistrationRequired(): Result<Boolean>

    /**
     * A successful Result may hold null.
     */
    suspend fun getLoyaltyCard(session: Boolean): Result<ProfileLoyaltyCardPayload?>

    suspend fun getGames(): Result<List<ProfileGame>>

    suspend fun startGame(code: String): Result<ProfileGame>

    /**
     * A successful Result may hold null.
     */
    suspend fun getUserPreferences(): Result<ProfilePreferences?>
}
