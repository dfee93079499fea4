/*
 * Exposes GuestSessionResultMapper.mapError as a plain function from a network result to a
 * nullable error value.
 */
package ru.talrolor.network

import com.torletor.kmp.network.NetworkResult
import ru.talrolor.network.passport.GuestSessionResultMapper

internal class GuestSessionErrorMapper : (NetworkResult) -> Any? {
    override fun invoke(result: NetworkResult): Any? {
        return GuestSessionResultMapper.mapError(result)
    }
}
