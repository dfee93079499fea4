package ru.talrolor.di;

import androidx.compose.ui.graphics.ColorKt;

import com.torletor.platform.palette.PlatformColors;
import com.torletor.platform.palette.PlatformPaletteContainer;

import dagger.internal.Factory;

import ru.talrolor.notifications.data.NotificationsConfig;

public final class NotificationsModule_ProvideNotificationsConfigFactory implements Factory<NotificationsConfig> {
    @Override
    public NotificationsConfig get() {
        return provideNotificationsConfig();
    }

    /**
     * Always reads the light palette, regardless of theme, and converts the chip background, chip
     * text and button text colors to ARGB ints. It needs no dependencies, so get() just delegates.
     */
    public static NotificationsConfig provideNotificationsConfig() {
        PlatformColors lightColors = PlatformPaletteContainer.get().lightColors;
        return new NotificationsConfig(ColorKt.toArgb_8_81llA(lightColors.getNotificationChipBg_0d7_KjU()),
                ColorKt.toArgb_8_81llA(lightColors.getNotificationChipText_0d7_KjU()),
                ColorKt.toArgb_8_81llA(lightColors.getNotificationButtonText_0d7_KjU()));
    }
}
