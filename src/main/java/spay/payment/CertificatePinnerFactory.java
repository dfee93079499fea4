/*
 * Dagger factory that needs no dependencies and returns a new Sha256CertificatePinner on every
 * get().
 */
package spay.payment;

import dagger.internal.Factory;

public final class CertificatePinnerFactory implements Factory<Sha256CertificatePinner> {
  @Override
  public final Sha256CertificatePinner get() {
    return new Sha256CertificatePinner();
  }
}
