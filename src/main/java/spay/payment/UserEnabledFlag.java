/*
 * Setting state wrapping one boolean user-enabled flag, with equality, hash and text derived from
 * it.
 */
package spay.payment;

public final class UserEnabledFlag extends SettingState {
    public final boolean value;

    public UserEnabledFlag(boolean value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof UserEnabledFlag) && this.value == ((UserEnabledFlag) obj).value);
    }

    @Override
    public final int hashCode() {
        // The hash is 1 for true and 0 for false, which keeps it consistent with equals on the one
        // field.
        return this.value ? 1 : 0;
    }

    @Override
    public final String toString() {
        return "IsEnabledByUser(value=" + this.value + ")";
    }
}
