/*
 * Passes each selected session switch to the callback in a new coroutine on the application scope,
 * so the caller returns without waiting.
 */
package ru.talrolor.network.passport

import com.torletor.kmp.auth.tokens.SessionSwitch
import kotlinx.coroutines.launch

private class SessionSwitchHandler(
    private val runner: AndroidSessionTransitionRunner,
    private val switchResult: (SessionSwitch) -> Unit
) : (SessionSwitch) -> Unit {
    override fun invoke(selectedSwitch: SessionSwitch) {
        runner.applicationScope.launch {
            switchResult(selectedSwitch)
        }
    }
}
