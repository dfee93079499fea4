// Stand-in for the BI.ZONE mobile SDK, which no registry serves: marks an SDK part that registers itself as a feature.
package zone.bi.mobile.sdk.core.di.meta;

public interface Feature {
}
