package com.torletor.kmp.auth.methodselection.data

sealed interface SocialResult<out T> {
    data class Success<out T>(val value: T) : SocialResult<T>

    data class Failure(
        val phoneRequired: Boolean = false,
        val phoneAddCode: String? = null,
        val kind: SocialFailureKind = SocialFailureKind.UNKNOWN,
        val message: String,
        val serverNote: String? = null,
    ) : SocialResult<Nothing>
}
