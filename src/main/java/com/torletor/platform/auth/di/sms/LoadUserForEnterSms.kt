/*
 * Suspends while the user repository loads the user with the flag true.
 */
package com.torletor.platform.auth.di.sms

import com.torletor.platform.auth.di.AuthDependencies

internal suspend fun loadUserForEnterSms(
    authDependencies: AuthDependencies,
) = authDependencies.userRepository.loadUser(true)
