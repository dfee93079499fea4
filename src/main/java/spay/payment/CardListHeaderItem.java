package spay.payment;

/**
 * Header row of the card list. Equality and hash come from the title alone.
 */
public final class CardListHeaderItem {
    public final ResourceText title;

    public CardListHeaderItem(ResourceText text) {
        this.title = text;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof CardListHeaderItem) && this.title.equals(((CardListHeaderItem) obj).title);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.title.hashCode();
    }

    @Override
    public final String toString() {
        return "CardListHeaderItem(title=" + this.title + ')';
    }
}
