/*
 * Serves one of two values. Id 0 yields the profile navigation from its provider. Any other id
 * reads the scan source from the fragment's arguments.
 */
package ru.talrolor.network

import com.torletor.platform.catalog.analytics.additional.ScanSource
import com.torletor.platform.catalog.scan.ScanFragment
import com.torletor.platform.profile.api.ProfileAndroidNavigation
import javax.inject.Provider

internal class NavigationOrScanSource(
    private val value: Any,
    private val classId: Int,
) : () -> Any? {
    // classId selects which of the merged suppliers runs on value
    override fun invoke(): Any? {
        return when (classId) {
            0 -> {
                (value as Provider<ProfileAndroidNavigation>).get()
            }
            else -> {
                // requireArguments throws if the fragment has no arguments bundle, and
                // requireNotNull throws IllegalArgumentException if SOURCE_ARGUMENT is absent.
                requireNotNull((value as ScanFragment).requireArguments().getSerializable("SOURCE_ARGUMENT") as ScanSource?) {
                    "Arguments is required parameter for ${ScanSource::class.java.name}"
                }
            }
        }
    }
}
