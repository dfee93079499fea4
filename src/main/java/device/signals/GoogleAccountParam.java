package device.signals;

import android.accounts.AccountManager;
import android.content.Context;

import androidx.core.content.ContextCompat;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.ParameterType;

public final class GoogleAccountParam extends Parameter {
    public final Context context;

    public GoogleAccountParam(Context context) {
        super(ParameterType.GoogleID);
        this.context = context;
    }

    @Override
    public final Serializable collect() throws CollectionException {
        Context context = this.context;
        try {
            // An empty account list throws an index error, which also lands in the catch.
            return AccountManager.get(context).getAccountsByType("com.google")[0].name;
        } catch (Throwable th) {
            // Failures are classified in order: missing READ_CONTACTS first, then GET_ACCOUNTS,
            // otherwise the original error text. 0 means granted.
            if (ContextCompat.checkSelfPermission(context,
                    "android.permission.READ_CONTACTS") != 0) {
                throw new PermissionDeniedException(Permission.READ_CONTACTS);
            } else if (ContextCompat.checkSelfPermission(context,
                    "android.permission.GET_ACCOUNTS") != 0) {
                throw new PermissionDeniedException(Permission.GET_ACCOUNTS);
            } else {
                throw new UnknownValueException(th.toString());
            }
        }
    }
}
