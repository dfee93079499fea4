/*
 * Event recording whether a redirect happened when the redirect button was clicked, with value
 * equality on that single flag.
 */
package spay.payment;

public final class OnRedirectBtnClickedEvent extends HelperEvent {
    public final boolean wasRedirect;

    public OnRedirectBtnClickedEvent(boolean wasRedirect) {
        this.wasRedirect = wasRedirect;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OnRedirectBtnClickedEvent)) return false;
        return wasRedirect == ((OnRedirectBtnClickedEvent) other).wasRedirect;
    }

    @Override
    public int hashCode() {
        // Returns 1 for true and 0 for false, which agrees with equals comparing only wasRedirect.
        return wasRedirect ? 1 : 0;
    }

    @Override
    public String toString() {
        return "OnRedirectBtnClickedEvent(wasRedirect=" + wasRedirect + ')';
    }
}
