/*
 * Copies a log file's text to the system clipboard under the label "Log" when the captured dialog
 * fragment runs this action. The file is looked up in an SDK_logs folder under the app's first
 * external files directory, and that folder is created if it is absent. Any Throwable along the
 * way is swallowed, so invoke itself does not throw; this includes requireContext failing once the
 * fragment is detached.
 */
package spay.payment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.core.content.ContextCompat
import java.io.File

/**
 * Lambda: () -> Unit
 * Captures: logsToClipboard
 */
class CopyLogsToClipboard(private val logsToClipboard: SdkFlowBottomSheetDialogFragment) : () -> Unit {
    override fun invoke() {
        val logsToClipboardCtx = logsToClipboard
        try {
            val requireContext = logsToClipboardCtx.requireContext()
            val clipboard = requireContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val requireContext1 = logsToClipboardCtx.requireContext()
            val externalFilesDirs = ContextCompat.getExternalFilesDirs(requireContext1, null)
            // firstOrNull gives null when no external directory is returned, and File(null, name)
            // then resolves SDK_logs as a plain relative path.
            val logsDir = externalFilesDirs.firstOrNull()
            val logsDirectory = File(logsDir, "SDK_logs")
            val notExistsResult = !logsDirectory.exists()
            if (notExistsResult) {
                logsDirectory.mkdir()
            }
            val logFileName = ""
            val logFile = File(logsDirectory, logFileName)
            val exists = logFile.exists()
            // When the file is missing nothing is copied, and the clipboard keeps its previous
            // content.
            if (exists) {
                val logContent = SdkFlowBottomSheetDialogFragment.logText(logFile)
                val clipData = ClipData.newPlainText("Log", logContent)
                clipboard.setPrimaryClip(clipData)
            }
        } catch (e: Throwable) {
            // Failures while copying the logs are ignored.
        }
    }
}
