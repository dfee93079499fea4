package com.torletor.kmp.profile

import com.torletor.kmp.profile.repository.UserClient

fun interface ProfileFactory {
    fun create(client: UserClient): ProfileFeature
}
