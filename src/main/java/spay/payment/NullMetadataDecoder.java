/*
 * BaseMetadataDecoder subclass exposed as one shared instance built with argument 0; it adds no
 * behaviour.
 */
package spay.payment;

public final class NullMetadataDecoder extends BaseMetadataDecoder {
    public static final NullMetadataDecoder INSTANCE = new NullMetadataDecoder(0);

    public NullMetadataDecoder(int i) {
        super(i);
    }
}
