/*
 * AttributionAction carrying the agreement checkbox state, with equality, hash and text based only
 * on that flag.
 */
package spay.payment;

import userx.AttributionAction;

public final class UpdateCheckBoxAgreementStatus extends AttributionAction {

    public final boolean checked;

    public UpdateCheckBoxAgreementStatus(boolean checked) {
        super(0);
        this.checked = checked;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof UpdateCheckBoxAgreementStatus) && this.checked == ((UpdateCheckBoxAgreementStatus) obj).checked;
    }

    /**
     * Agrees with equals: true hashes to 1, false to 0.
     */
    @Override
    public final int hashCode() {
        boolean value = this.checked;
        return value ? 1 : 0;
    }

    @Override
    public final String toString() {
        // Prints the field under the label isChecked, for example
        // UpdateCheckBoxAgreementStatus(isChecked=true).
        StringBuilder append = new StringBuilder("UpdateCheckBoxAgreementStatus(isChecked=");
        boolean value = this.checked;
        append.append(value);
        append.append(')');
        return append.toString();
    }
}
