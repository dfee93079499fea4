/*
 * BaseMetadataDecoder subclass exposed as one shared instance built with argument 0; it adds no
 * behaviour.
 */
package spay.payment;

public final class EmptyMetadataDecoder extends BaseMetadataDecoder {
    public static final EmptyMetadataDecoder INSTANCE = new EmptyMetadataDecoder(0);

    public EmptyMetadataDecoder(int i) {
        super(i);
    }
}
