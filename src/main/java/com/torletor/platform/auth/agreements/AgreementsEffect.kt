/*
 * Loading effects: started, succeeded, or failed with an optional error code.
 */
package com.torletor.platform.auth.agreements

sealed class AgreementsEffect {

    data object Loaded : AgreementsEffect()

    data object Load : AgreementsEffect()

    data class LoadedError(val errorCode: Int?) : AgreementsEffect()
}
