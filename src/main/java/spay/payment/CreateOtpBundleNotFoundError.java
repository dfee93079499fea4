/*
 * Value-style OTP error that carries a description and the phone number it applies to, with
 * equality over both. The phone number is also handed to the OtpError superclass.
 */
package spay.payment;

public final class CreateOtpBundleNotFoundError extends OtpError {

    public final BnplTitle description;
    public final String phone;

    public CreateOtpBundleNotFoundError(final BnplTitle description, final String phone) {
        // The superclass gets only the phone number; the description lives in this subclass alone.
        super(phone);
        this.description = description;
        this.phone = phone;
    }

    @Override
    public final boolean equals(final Object object) {
        // Same object is equal at once; otherwise both fields are compared, and a null field on
        // this side throws NullPointerException.
        if (this != object) {
            if (object instanceof CreateOtpBundleNotFoundError) {
                CreateOtpBundleNotFoundError other;
                other = (CreateOtpBundleNotFoundError) object;
                if (this.description.equals(other.description) && this.phone.equals(other.phone)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses 31 times the description hash plus the phone hash, matching the fields that equals
        // checks.
        int hashCode = this.description.hashCode() * 31;
        return this.phone.hashCode() + hashCode;
    }

    @Override
    public final String toString() {
        // The label repeats the class name and lists both fields in declaration order.
        return "CreateOtpBundleNotFoundError(description=" + this.description + ", phone=" + this.phone + ")";
    }
}
