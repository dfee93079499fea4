/*
 * Handles a Reload effect by clearing the refresh-failed block on the middleware's
 * PassportRequestGate. When the middleware holds no gate, it logs a warning and shows a short
 * Toast on the application context instead, and no block is cleared.
 */
package com.torletor.platform.startpage.startpage.mvi.middleware

import android.util.Log
import android.widget.Toast
import com.torletor.platform.netclient.PassportRequestGate
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect

/**
 * Обработчик эффекта Reload: снимает блок PassportRequestGate.clearRefreshFailedBlock() (после 500 на token/refresh)
 * и показывает отладочный Toast, если гейт не передан.
 */
private class ReloadRefreshHandler(
    private val middleware: LoadBlocksMiddleware,
) {

    suspend fun handle(reload: StartPageEffect.Reload) {
        // The gate is read once into a local, so the null check and the later call work on the
        // same value.
        val gate: PassportRequestGate? = middleware.passportRequestGate
        if (gate == null) {
            Log.w(TAG, "PassportRequestGate is null: clearRefreshFailedBlock() not called, requests may stay blocked after 500 on token/refresh")
            Toast.makeText(
                middleware.applicationContext,
                "DEBUG: PassportRequestGate is null, блок по паспорту не снят",
                Toast.LENGTH_SHORT,
            ).show()
        } else {
            gate.clearRefreshFailedBlock()
        }
    }

    private companion object {
        const val TAG = "StartPageLoadBlocksMiddleware"
    }
}
