/*
 * Immutable confirm result carrying a description title and a phone, with equality, hashing and
 * text form based on both fields.
 */
package spay.payment;

public final class ConfirmCodeLifetimeExpiredState extends ConfirmResult {
    public final BnplTitle description;
    public final String phone;

    public ConfirmCodeLifetimeExpiredState(BnplTitle description, String phone) {
        this.description = description;
        this.phone = phone;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ConfirmCodeLifetimeExpiredState) {
                ConfirmCodeLifetimeExpiredState o = (ConfirmCodeLifetimeExpiredState) other;
                // Both fields are compared with equals, so a null description or phone in this
                // object throws NullPointerException.
                if (this.description.equals(o.description) && this.phone.equals(o.phone)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is the description hash times 31 plus the phone hash. It uses the same two
        // fields as equals, so equal objects hash alike.
        return this.phone.hashCode() + (this.description.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "ConfirmCodeLifetimeExpired(description=" + this.description + ", phone=" + this.phone + ")";
    }
}
