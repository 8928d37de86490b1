// Stand-in for androidx.recyclerview.widget.DefaultItemAnimator: pending changes, running batches and durations.
package androidx.recyclerview.widget;

import java.util.ArrayList;

public class DefaultItemAnimator {
    public final ArrayList<Object> pendingRemovals = new ArrayList<>();
    public final ArrayList<Object> pendingMoves = new ArrayList<>();
    public final ArrayList<Object> pendingChanges = new ArrayList<>();
    public final ArrayList<Object> pendingAdditions = new ArrayList<>();
    public final ArrayList<ArrayList<Object>> movesList = new ArrayList<>();
    public final ArrayList<ArrayList<Object>> changesList = new ArrayList<>();
    public final ArrayList<ArrayList<Object>> additionsList = new ArrayList<>();
    public long moveDuration = 250;
    public long changeDuration = 250;
}
