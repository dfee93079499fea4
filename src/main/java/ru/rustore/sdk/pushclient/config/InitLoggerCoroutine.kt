/*
 * Registers against the production server, using LoggerModule's logger and a push sender from
 * PushClientModule.
 */
package ru.rustore.sdk.pushclient.config

import com.vk.push.common.Logger
import ru.rustore.sdk.pushclient.usecase.RegistrationTask

internal object InitLoggerCoroutine {

    suspend operator fun invoke() {
        val logger: Logger = LoggerModule.logger
        RegistrationTask(
            pushSender = PushClientModule.createPushSender(),
            logger = logger
        ).execute(isProductionServer = true)
    }

}
