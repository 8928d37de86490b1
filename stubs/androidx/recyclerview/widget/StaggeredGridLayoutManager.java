// Stand-in for androidx.recyclerview.widget.StaggeredGridLayoutManager: H() is checkForGaps.
package androidx.recyclerview.widget;

public class StaggeredGridLayoutManager {
    public boolean hasGaps;
    public int layoutRequests;

    public boolean H() {
        if (!hasGaps) return false;
        hasGaps = false;
        layoutRequests++;
        return true;
    }
}
