/*
 * Immutable holder that pairs a network client configurer with a resources config, so both travel
 * as one value.
 */
package spay.payment;

public final class DependencyPair {
    public final NetworkClientConfigurer paymentConfig;
    public final ResourcesConfig resources;

    public DependencyPair(NetworkClientConfigurer networkClientConfigurer, ResourcesConfig resourcesConfig) {
        this.paymentConfig = networkClientConfigurer;
        this.resources = resourcesConfig;
    }
}
