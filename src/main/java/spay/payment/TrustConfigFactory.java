/*
 * Dagger factory that creates a SpayTrustRepository on every get() and loads BaseMetadataDecoder's
 * certificate pins into it before returning.
 */
package spay.payment;

import dagger.internal.Factory;

public final class TrustConfigFactory implements Factory<SslTrustConfig> {
  @Override
  public final SslTrustConfig get() {
    SslTrustConfig trustRepository = new SpayTrustRepository();
    trustRepository.initTrust(BaseMetadataDecoder.getCertificatePins());
    return trustRepository;
  }
}
