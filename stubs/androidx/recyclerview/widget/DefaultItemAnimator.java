// Stand-in for androidx.recyclerview.widget.DefaultItemAnimator: pending changes and running batches.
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
}
