/*
 * Extends the session transition facade with a developer server change that also takes an FCM
 * token and test server.
 */
package com.torletor.platform.profile.session

/**
 * Смена сервера с экрана разработчика.
 */
interface ProfileDeveloperServerChangeCapability : ProfileSessionTransitionFacade {
    suspend fun requestDeveloperServerChange(
        host: String,
        port: String,
        fcmToken: String,
        testServer: String,
    ): ProfileSessionTransitionResult
}
