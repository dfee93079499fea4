/*
 * Serves one of two values. Id 0 yields a passport session from its provider. Any other id wraps
 * the scan fragment's view model factory in a new ScanViewModelFactory on every call.
 */
package ru.talrolor.network

import com.torletor.kmp.auth.tokens.PassportSession
import com.torletor.platform.catalog.scan.ScanFragment
import com.torletor.platform.catalog.scan.ScanViewModelFactory
import javax.inject.Provider

internal class SessionOrScanFactory(
    private val value: Any,
    private val classId: Int,
) : () -> Any? {
    // classId selects which of the merged suppliers runs on value
    override fun invoke(): Any? {
        return when (classId) {
            0 -> {
                (value as Provider<PassportSession>).get()
            }
            else -> {
                ScanViewModelFactory((value as ScanFragment).viewModelFactory)
            }
        }
    }
}
