package ru.talrolor.di

import androidx.compose.ui.graphics.toArgb
import com.torletor.platform.palette.PlatformPaletteContainer
import dagger.Module
import dagger.Provides
import ru.talrolor.notifications.data.NotificationsConfig

@Module
object NotificationsModule {

    @Provides
    internal fun provideNotificationsConfig(): NotificationsConfig {
        val lightColors = PlatformPaletteContainer.get().lightColors
        return NotificationsConfig(
            paySumChipBgColor = lightColors.notificationChipBg.toArgb(),
            paySumChipTextColor = lightColors.notificationChipText.toArgb(),
            buttonTextColor = lightColors.notificationButtonText.toArgb(),
        )
    }
}
