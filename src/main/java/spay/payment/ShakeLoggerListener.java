package spay.payment;

import android.app.Dialog;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Window;

import androidx.cardview.widget.CardView;

import spay.sdk.R;

public final class ShakeLoggerListener implements SensorEventListener {

    public LoggerShakeHandler host;

    public long lastShakeTime;

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (host == null) {
            return;
        }
        final float x = sensorEvent.values[0];
        final float y = sensorEvent.values[1];
        final float z = sensorEvent.values[2];
        float gravity = SensorManager.GRAVITY_EARTH;
        final float gX = x / gravity;
        final float gY = y / gravity;
        final float gZ = z / gravity;
        // gForce will be close to 1 when there is no movement
        final float gForce = (float) Math.sqrt(gX * gX + gY * gY + gZ * gZ);
        if (gForce > 2.7f) {
            final long now = System.currentTimeMillis();

            if (lastShakeTime + 500 > now) return;
            lastShakeTime = now;
            LoggerHostFragment fragment = host.fragment;
            Dialog loggerDialog = fragment.loggerDialog;
            // Reuse the existing logger dialog if it was already created
            if (loggerDialog != null) {
                if (!loggerDialog.isShowing()) {
                    loggerDialog.show();
                }
                return;
            }
            Dialog dialog = new Dialog(fragment.requireContext(), R.style.SpayLoggerDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.spay_layout_logger_dialog);
            ((CardView) dialog.findViewById(R.id.show_logger))
                    .setOnClickListener(view -> fragment.showLogger(dialog));
            ((CardView) dialog.findViewById(R.id.send_logger_file))
                    .setOnClickListener(view -> fragment.sendLoggerFile(dialog));
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            fragment.loggerDialog = dialog;
        }
    }
}
