/*
 * Keeps in-memory flags for each flow and persists the user's biometric toggle to
 * SharedPreferences. resetFlags clears flags chosen by a flow ordinal, while saveBiometricToggle
 * writes to storage independently of those flags.
 */
package spay.payment;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.datastore.preferences.protobuf.FieldType$Collection$EnumUnboxingSharedUtility;

public final class BiometricToggleStore implements Analytics2 {
    public boolean biometricFlag;
    public boolean pinFlag;
    public boolean cardFlag;
    public boolean otpFlag;
    public boolean smsFlag;
    public final Context context;

    public BiometricToggleStore(Context context, FeatureFlags featureFlags) {
        this.context = context;
    }

    /**
     * Ordinal 0 clears biometricFlag, 1 clears pinFlag and 2 clears otpFlag, while 3 clears all
     * three. Any other ordinal changes nothing, and cardFlag and smsFlag are never cleared here.
     */
    public final void resetFlags(int flowType) {
        int ordinal = FieldType$Collection$EnumUnboxingSharedUtility.ordinal(flowType);
        if (ordinal == 0) {
            this.biometricFlag = false;
            return;
        }
        if (ordinal == 1) {
            this.pinFlag = false;
        } else if (ordinal == 2) {
            this.otpFlag = false;
        } else {
            if (ordinal != 3) {
                return;
            }
            this.biometricFlag = false;
            this.pinFlag = false;
            this.otpFlag = false;
        }
    }

    public final void saveBiometricToggle(boolean state) {
        SharedPreferences sharedPreferences = this.context.getSharedPreferences("USER_TOGGLE", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // The boolean is stored as the string "true" or "false" in the private "USER_TOGGLE" file,
        // so readers must read a string. apply writes asynchronously.
        edit.putString("UserBiometricToggleKey", String.valueOf(state));
        edit.apply();
    }
}
