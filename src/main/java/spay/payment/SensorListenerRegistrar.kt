/*
 * Registers the host's shake listener on its sensor at the UI delay rate, doing nothing when the
 * host has no sensor manager.
 */
package spay.payment

import android.hardware.SensorManager

class SensorListenerRegistrar(private val host: ConfirmDialog) {

    operator fun invoke() {
        host.sensorManager?.registerListener(
            host.shakeListener.value,
            host.sensor,
            SensorManager.SENSOR_DELAY_UI
        )
    }
}
