/*
 * Immutable pair of a count and a text, typed as a userx.f_2 subclass.
 */
package spay.payment;

public final class CountedText extends userx.f_2 {
    public final int count;
    public final String text;

    public CountedText(int count, String text) {
        super();
        this.count = count;
        this.text = text;
    }
}
