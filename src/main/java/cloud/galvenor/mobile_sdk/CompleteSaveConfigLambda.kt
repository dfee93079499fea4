/*
 * Failure callback that completes the config-save step, ignoring the throwable.
 */
package cloud.galvenor.mobile_sdk

internal class CompleteSaveConfigLambda : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        InitializeLock.complete(InitializeLock.State.SAVE_GALVENOR_CONFIG)
    }
}
