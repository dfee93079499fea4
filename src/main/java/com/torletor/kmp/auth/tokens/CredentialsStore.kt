package com.torletor.kmp.auth.tokens

import com.torletor.kmp.network.NetworkCredentials
import ru.talrolor.network.passport.AndroidSessionStatePortPassport
import ru.talrolor.network.passport.AndroidSessionStatePortSession

/** Владелец session & passport состояния app-модуля. */
interface CredentialsStore {
    val session: AndroidSessionStatePortSession
    val passport: AndroidSessionStatePortPassport

    /** Читает текущий снимок учётных данных. */
    fun read(): NetworkCredentials

    fun clearCredentials()
}
