package com.torletor.platform.profile.session

/**
 * Платформенная фасадная поверхность переходов сессии профиля.
 */
interface ProfileSessionTransitionFacade {
    /** Результат удаления аккаунта без условия доставки. */
    suspend fun requestAccountDeletionDelivery(): ProfileSessionTransitionDelivery =
        ProfileSessionTransitionDelivery(result = requestAccountDeletion())

    /** Результат выхода из профиля без условия доставки. */
    suspend fun requestProfileLogoutDelivery(): ProfileSessionTransitionDelivery =
        ProfileSessionTransitionDelivery(result = requestProfileLogout())

    /**
     * The default delivery methods call these, so implementing only these two still yields
     * delivery results.
     */
    suspend fun requestAccountDeletion(): ProfileSessionTransitionResult
    suspend fun requestProfileLogout(): ProfileSessionTransitionResult

    /**
     * Has no delivery wrapper; callers get the bare result.
     */
    suspend fun requestDeveloperServerChange(
        host: String,
        port: String,
    ): ProfileSessionTransitionResult
}
