/*
 * Helpers for the MyData middleware: one turns a profile result into effects, the other emits the
 * fixed sequence for a user who fails age verification.
 */
package com.torletor.kmp.profile.mydata.middleware

import com.torletor.kmp.profile.mydata.mvi.MyDataEffect
import com.torletor.kmp.profile.repository.ProfileAccount
import com.torletor.kmp.profile.repository.ProfileFailure
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<MyDataEffect>.emitProfile(
    account: ProfileAccount?,
    failure: ProfileFailure?,
) {
    // A missing account with no failure emits nothing; when an account is present, any failure is
    // ignored.
    if (account == null) {
        failure?.let { emit(MyDataEffect.Failure(it)) }
        return
    }

    emit(MyDataEffect.Load.Succeeded(account))
    emit(account.viewUser())
}

internal suspend fun FlowCollector<MyDataEffect>.emitUserNotAllowed(phone: String?) {
    emit(MyDataEffect.Analytics.MaxAgeVerifyError("usernotallowed"))
    emit(MyDataEffect.AgeRejected(phone))
    emit(MyDataEffect.Navigation.MaxAgeError(phone))
}
