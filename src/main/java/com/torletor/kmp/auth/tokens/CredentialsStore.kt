package com.torletor.kmp.auth.tokens

import com.torletor.kmp.network.NetworkCredentials

/** Владелец session & passport состояния app-модуля. */
interface CredentialsStore {
    val session: SessionStatePort
    val passport: PassportStatePort

    /** Читает текущий снимок учётных данных. */
    fun read(): NetworkCredentials

    fun clearCredentials()
}
