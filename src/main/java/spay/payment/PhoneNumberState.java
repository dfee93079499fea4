/*
 * Payment event that carries an int reason code. Its readable name comes from
 * PhoneNumberReasonNames and its hash from the ordinal helper.
 */
package spay.payment;

import androidx.datastore.preferences.protobuf.FieldType$Collection$EnumUnboxingSharedUtility;

public final class PhoneNumberState extends PaymentEvent {

    public final int reason;

    public PhoneNumberState(int reason) {
        super();
        // Zero is rejected: throw null raises NullPointerException, so every instance holds a
        // non-zero reason.
        if (reason != 0) {
            this.reason = reason;
        } else {
            throw null;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof PhoneNumberState) && this.reason == ((PhoneNumberState) obj).reason;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash comes from mapping the code through the ordinal helper, so equal reasons give
        // equal hashes, as equals requires.
        return FieldType$Collection$EnumUnboxingSharedUtility.ordinal(this.reason);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PhoneNumber(reason=");
        sb.append(PhoneNumberReasonNames.stringValueOf(this.reason));
        sb.append(")");
        return sb.toString();
    }
}
