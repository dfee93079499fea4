package ru.talrolor.ulybka

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class BradeTroDeviceTokenListener(private val integrations: UlybkaIntegrationsImpl) : OnCompleteListener<String?> {

    public override fun onComplete(task: Task<String?>) {
        // A failed token task still initializes BradeTro, only without a device token.
        this.integrations.initBradeTro(if (task.isSuccessful()) task.getResult() else null)
    }
}
