/*
 * Wraps an Int callback and passes each value it receives to it unchanged.
 */
package com.torletor.platform.profile.developsettings.android

public class DevelopSettingsScreenKtExternalSyntheticLambda2(
    private val callback: (Int) -> Unit,
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        callback(value)
    }
}
