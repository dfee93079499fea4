/*
 * Value holder for a session id, with equality, hashing and text all based on that one string.
 */
package spay.payment;

public final class CheckBindingParams {
    public final String sessionId;

    public CheckBindingParams(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public final boolean equals(Object obj) {
        // A null sessionId makes equals and hashCode throw NullPointerException.
        return this == obj || ((obj instanceof CheckBindingParams) && this.sessionId.equals(((CheckBindingParams) obj).sessionId));
    }

    @Override
    public final int hashCode() {
        return this.sessionId.hashCode();
    }

    @Override
    public final String toString() {
        return "CheckBindingUseCaseParams(sessionId=" + this.sessionId + ")";
    }
}
