package nest;

/** Decides who scrolls in a ParentScrollView holding a scrolling ChildView. */
public interface NestListener {
    /**
     * dy is the scroll a finger move asks for: above 0 towards the bottom, below 0 towards the
     * top. True lets the outer ParentScrollView take it, false leaves it to the inner view.
     */
    boolean onNestScroll(int dx, int dy);
}
