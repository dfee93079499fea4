// Stand-in for the RuStore SDK, which no registry serves: registers this app once and hands it the push token it was given.
package ru.rustore.sdk.pushclient

import android.app.Application
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

object RuStorePushClient {
    private val token: String by lazy { UUID.randomUUID().toString() }

    fun init(application: Application, projectId: String) {
    }

    fun getToken(): Task<String> = Tasks.forResult(token)
}
