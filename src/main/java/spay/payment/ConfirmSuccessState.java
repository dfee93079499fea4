/*
 * Confirm result holding a phone that is passed to the superclass and also kept here. Equality,
 * hash and text form are based on the phone alone.
 */
package spay.payment;

public final class ConfirmSuccessState extends ConfirmResult {

    public final String phone;

    public ConfirmSuccessState(String phone) {
        super(phone);
        this.phone = phone;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // A null phone in this object makes equals and hashCode throw NullPointerException.
            return (obj instanceof ConfirmSuccessState) && this.phone.equals(((ConfirmSuccessState) obj).phone);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.phone.hashCode();
    }

    @Override
    public final String toString() {
        return "ConfirmSuccess(phone=" + this.phone + ")";
    }
}
