/*
 * OTP error state that carries a card item and a phone string. The phone also goes to the OtpError
 * constructor, and equals, hashCode and toString each use both fields.
 */
package spay.payment;

import androidx.annotation.NonNull;

public final class CreateOtpWrongBundleState extends OtpError {
    @NonNull
    public final CardItem2 description;
    @NonNull
    public final String phone;

    public CreateOtpWrongBundleState(@NonNull CardItem2 description, @NonNull String phone) {
        super(phone);
        this.description = description;
        // Stored locally as well; equals, hashCode and toString read this field, not anything held
        // by the parent.
        this.phone = phone;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof CreateOtpWrongBundleState && this.description.equals(((CreateOtpWrongBundleState) other).description) && this.phone.equals(((CreateOtpWrongBundleState) other).phone);
    }

    @Override
    public int hashCode() {
        return (this.description.hashCode() * 31) + this.phone.hashCode();
    }

    @Override
    public String toString() {
        return "CreateOtpWrongBundleState(description=" + this.description + ", phone=" + this.phone + ')';
    }
}
