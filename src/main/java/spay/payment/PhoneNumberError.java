/*
 * SpayError carrying one reason stored as an int-coded enum value, with equality, hashing and text
 * all derived from that reason.
 */
package spay.payment;

import androidx.datastore.preferences.protobuf.FieldType$Collection$EnumUnboxingSharedUtility;

public final class PhoneNumberError extends SpayError {
    public final int reason;

    public PhoneNumberError(int reason) {
        super();
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof PhoneNumberError)) {
                return false;
            }
            PhoneNumberError phoneNumberError = (PhoneNumberError) obj;
            // Two instances are equal exactly when their reason codes match.
            if (this.reason != phoneNumberError.reason) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is the reason's ordinal from the shared unboxing helper, so equal reasons hash
        // equally.
        return FieldType$Collection$EnumUnboxingSharedUtility.ordinal(this.reason);
    }

    @Override
    public final String toString() {
        // Example output: PhoneNumber(reason=NAME), with the name coming from
        // Reason$EnumUnboxingLocalUtility.
        StringBuilder sb = new StringBuilder("PhoneNumber(reason=");
        sb.append(Reason$EnumUnboxingLocalUtility.stringValueOf(this.reason));
        sb.append(")");
        return sb.toString();
    }
}
