/*
 * Runs an action inside a session switch: success reports onResult(true), while any throwable
 * marks the switch failed. Ordinary exceptions are swallowed; cancellation and other throwables
 * are rethrown.
 */
package ru.talrolor.network.passport

import com.torletor.kmp.auth.tokens.SessionSwitch
import java.util.concurrent.CancellationException

internal class AndroidSessionTransitionRunnerSwitchResult11(
    private val action: suspend () -> Unit,
    private val switching: SessionSwitch,
) {
    suspend operator fun invoke() {
        try {
            action()
            switching.onResult(true)
        } catch (e: CancellationException) {
            switching.fail()
            throw e
        } catch (_: Exception) {
            switching.fail()
        } catch (e: Throwable) {
            switching.fail()
            throw e
        }
    }
}
