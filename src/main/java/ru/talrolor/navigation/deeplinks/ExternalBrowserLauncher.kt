package ru.talrolor.navigation.deeplinks

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.lansatec.core.log.LentaLogger

class ExternalBrowserLauncher(
    private val applicationContext: Context,
    private val logger: LentaLogger,
) {
    fun open(uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        try {
            applicationContext.startActivity(intent)
        } catch (e: SecurityException) {
            logger.logError(e)
            val chooser = Intent.createChooser(intent, null)
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            applicationContext.startActivity(chooser)
        } catch (e: ActivityNotFoundException) {
            logger.logError(e)
        }
    }
}
