/*
 * Holds the attribute table for RecyclerView. The array lists attribute ids, and each
 * RecyclerView_ constant is the position of one attribute in that array.
 */
package androidx.recyclerview;

public final class R$styleable {
    /**
     * The twelve entries line up with the indices 0 to 11 below, so inserting or moving an id
     * changes which attribute each index reads.
     */
    public static final int[] RecyclerView = {16842948, 16842987, 16842993, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969393, 2130969778, 2130969905, 2130969975};
    public static final int RecyclerView_android_orientation = 0;
    public static final int RecyclerView_android_clipToPadding = 1;
    public static final int RecyclerView_android_descendantFocusability = 2;
    public static final int RecyclerView_fastScrollEnabled = 3;
    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;
    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;
    public static final int RecyclerView_layoutManager = 8;
    public static final int RecyclerView_reverseLayout = 9;
    public static final int RecyclerView_spanCount = 10;
    public static final int RecyclerView_stackFromEnd = 11;
}
