package device.signals;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.display.DisplayManager;
import android.media.AudioManager;
import android.view.Display;

public final class ScreenStateMonitor extends AudioModeBase {

    public boolean screenOn;

    public final Context context;
    public final PeriodicScheduler scheduler;
    public ScreenReceiver receiver;

    public ScreenStateMonitor(final Context context,
                                       final AudioManager audioManager,
                                       final PeriodicScheduler scheduler) {
        super(audioManager);
        this.context = context;
        this.scheduler = scheduler;

    }

    @Override
    public void startMonitoring() {
        if (listeners.isEmpty()) {
            return;
        }

        synchronized (this) {
            applyMode(audioManager.getMode(), true);
        }

        final DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        final KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);

        boolean screenOn = false;

        if (displayManager != null && keyguardManager != null) {
            for (final Display display : displayManager.getDisplays()) {
                if (display.getState() != Display.STATE_OFF) {
                    screenOn = !keyguardManager.isKeyguardLocked();
                    break;
                }
            }
        }

        this.screenOn = screenOn;

        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }

        final IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);

        receiver = new ScreenReceiver();
        context.registerReceiver(receiver, filter);

        if (this.screenOn) {
            scheduler.start(() -> {
                synchronized (this) {
                    applyMode(audioManager.getMode(), true);
                }
            }, 3 * 1000, 0, null);
        } else {
            scheduler.cancel();
        }
    }

    @Override public void onEvent(final CallEvent event) {
        super.onEvent(event);

        if (listeners.isEmpty()) {
            if (receiver != null) {
                context.unregisterReceiver(receiver);
                receiver = null;
            }

            scheduler.cancel();
        }
    }

    @Override public void stopMonitoring() {
        super.stopMonitoring();

        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }

        scheduler.cancel();
    }

    @Override public void onResume(final CallEvent event) {
        super.onResume(event);
        startMonitoring();
    }

    public final class ScreenReceiver extends BroadcastReceiver {

        @Override public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                screenOn = false;
                scheduler.cancel();
            } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
                screenOn = true;

                scheduler.start(() -> {
                    synchronized (ScreenStateMonitor.this) {
                        applyMode(audioManager.getMode(), true);
                    }
                }, 3000, 0, null);
            }
        }
    }
}
