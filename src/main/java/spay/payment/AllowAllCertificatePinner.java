package spay.payment;

import java.security.cert.Certificate;
import java.util.ArrayList;

public final class AllowAllCertificatePinner extends SslTrustConfig {
    @Override
    public boolean isHostTrusted(String host) {
        return true;
    }

    @Override
    public boolean verifyCertificates(Certificate[] certificates, ArrayList pins) {
        return true;
    }
}
