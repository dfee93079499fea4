/*
 * Value type for a failed OTP creation. It holds a BnplTitle description and the phone number, and
 * it also hands the phone to ConfirmResult.
 */
package spay.payment;

public final class CreateOtpError extends ConfirmResult {

    public final BnplTitle description;

    public final String phone;

    public CreateOtpError(BnplTitle bnplTitle, String phone) {
        super(phone);
        this.description = bnplTitle;
        this.phone = phone;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Equal only to another CreateOtpError with an equal description and phone. Both
            // fields must be non-null, or equals throws.
            return (obj instanceof CreateOtpError) && this.description.equals(((CreateOtpError) obj).description) && this.phone.equals(((CreateOtpError) obj).phone);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computed as phone.hashCode() + 31 * description.hashCode(), built from the same two
        // fields that equals compares.
        return this.phone.hashCode() + (this.description.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // The printed type name is CreateOtpSystemOrInternalError, not the class name, so search
        // logs for that text.
        return "CreateOtpSystemOrInternalError(description=" + this.description + ", phone=" + this.phone + ')';
    }
}
