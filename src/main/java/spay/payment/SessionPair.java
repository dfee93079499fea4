/*
 * Immutable pair of an OwnerHolder and a FeatureFlags value, both set at construction.
 */
package spay.payment;

public final class SessionPair {
    public final OwnerHolder request;
    public final FeatureFlags handler;

    public SessionPair(OwnerHolder ownerHolder, FeatureFlags featureFlags) {
        this.request = ownerHolder;
        this.handler = featureFlags;
    }
}
