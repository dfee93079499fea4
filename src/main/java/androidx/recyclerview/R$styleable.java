package androidx.recyclerview;

public final class R$styleable {
    /**
     * Attribute ids for RecyclerView; each attribute's index is its array position.
     */
    public static final int[] RecyclerView = {16842948, 16842987, 16842993, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969393, 2130969778, 2130969905, 2130969975};
}
