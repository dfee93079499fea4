// Stand-in for the Galvenor mobile SDK, which no registry serves: runs a block and gives the default value when it throws.
package cloud.galvenor.mobile_sdk.utils

interface ExceptionHandler {
    fun <T> runCatching(defaultValue: T, block: () -> T): T
}
