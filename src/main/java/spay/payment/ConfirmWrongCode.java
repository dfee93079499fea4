/*
 * Confirmation result for a wrong code that carries a description and a phone, with equality and
 * hashing covering both fields.
 */
package spay.payment;

public final class ConfirmWrongCode extends ConfirmResult {
    public final BnplTitle description;
    public final String phone;

    public ConfirmWrongCode(BnplTitle bnplTitle, String phone) {
        this.description = bnplTitle;
        this.phone = phone;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConfirmWrongCode)) {
            return false;
        }
        ConfirmWrongCode confirmWrongCode = (ConfirmWrongCode) other;
        // Both fields must be non-null, because equals and hashCode call methods on them.
        return this.description.equals(confirmWrongCode.description) && this.phone.equals(confirmWrongCode.phone);
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the description's hash plus the phone's hash. Hashes of 2 and 5
        // give 67.
        return this.phone.hashCode() + (this.description.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "ConfirmWrongCode(description=" + this.description + ", phone=" + this.phone + ")";
    }
}
