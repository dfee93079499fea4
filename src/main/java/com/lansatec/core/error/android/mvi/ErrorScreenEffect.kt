/*
 * Effects of the error screen: one navigation target and one analytics record that carries the
 * shown error's texts, its cause and its origin.
 */
package com.lansatec.core.error.android.mvi

import com.lansatec.core.error.errors.BaseError

sealed interface ErrorScreenEffect {

    sealed interface Navigation : ErrorScreenEffect {
        object OpetStore : Navigation
    }

    sealed interface Analytics : ErrorScreenEffect {
        data class ErrorShown(
            val errorTitle: String,
            val errorSubtitle: String,
            val error: BaseError?,
            val throwable: Throwable?,
            val errorOrigin: String?
        ) : Analytics
    }
}
