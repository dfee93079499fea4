/*
 * An application subclass that, after the base startup, initializes the push client only in the
 * main process and installs the default palette.
 */
package ru.talrolor

import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.platform.palette.defaultPalette
import ru.talrolor.notification.RuStorePushClientHolder
import ru.talrolor.utils.getCurrentMainProcessName

open class LentaApplication : CommonApplication() {

    override fun onCreate() {
        super.onCreate()
        val currentProcessName = getCurrentMainProcessName(
            application = this,
            defaultProcessName = packageName,
        )
        if (currentProcessName == packageName) {
            // Only in the main process
            RuStorePushClientHolder.init(this)
        }
    }

    override fun setPalette() {
        PlatformPaletteContainer.palette = defaultPalette
        // Incrementing the revision lets anything watching it detect the palette change.
        PlatformPaletteContainer._revision.value = PlatformPaletteContainer._revision.value + 1
    }
}
