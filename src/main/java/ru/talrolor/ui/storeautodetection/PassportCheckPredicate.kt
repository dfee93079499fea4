/*
 * True exactly when the state's passport-check-failed flag is false.
 */
package ru.talrolor.ui.storeautodetection

import ru.talrolor.main.mvi.MainActivityState

internal fun isPassportCheckNotFailed(state: MainActivityState): Boolean {
    return !state.isPassportCheckFailed
}
