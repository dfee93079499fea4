package spay.payment;

import androidx.datastore.preferences.protobuf.FieldType$Collection$EnumUnboxingSharedUtility;

public final class ShowPhoneNumberFragment extends BaseModel {
    public final int reason;

    public ShowPhoneNumberFragment(int reason) {
        // Zero is rejected as a reason: throw null raises a NullPointerException.
        if (reason == 0) {
            throw null;
        }
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ShowPhoneNumberFragment) && this.reason == ((ShowPhoneNumberFragment) obj).reason;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is the reason's ordinal, so equal reasons always hash equal.
        return FieldType$Collection$EnumUnboxingSharedUtility.ordinal(this.reason);
    }

    @Override
    public final String toString() {
        return "ShowPhoneNumberFragment(reason=" + EnumStringUtility.stringValueOf(this.reason) + ')';
    }
}
