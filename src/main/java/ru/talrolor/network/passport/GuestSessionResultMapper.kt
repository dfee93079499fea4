package ru.talrolor.network.passport

import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.error.errors.InternetError
import com.torletor.kmp.network.NetworkFailureReason
import com.torletor.kmp.network.NetworkResult

object GuestSessionResultMapper {

    fun mapError(result: NetworkResult): BaseNetworkError = when (result) {
        is NetworkResult.BlockedByWaf -> InternetError.WAF_BAN
        is NetworkResult.Failed -> when (result.reason) {
            NetworkFailureReason.TIMEOUT -> InternetError.SOCKET_TIMEOUT
            NetworkFailureReason.NO_CONNECTION -> InternetError.CONNECT
            else -> InternetError.OTHER
        }
        else -> InternetError.OTHER
    }
}
