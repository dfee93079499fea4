// Stand-in for the SberPay SDK SMS code receiver, which no registry serves: hands the consent intent of a received message to its listener.
package spay.sdk.utils.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class OtpReceiver : BroadcastReceiver() {
    var listener: ((Intent) -> Unit)? = null

    override fun onReceive(context: Context, intent: Intent) {
        val consent = intent.getParcelableExtra<Intent>("com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT") ?: return
        listener?.invoke(consent)
    }
}
