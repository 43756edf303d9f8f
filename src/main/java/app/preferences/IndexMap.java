package app.preferences;

import androidx.datastore.preferences.PreferencesProto.Value.ValueCase;

public abstract class IndexMap {
    // Maps each constant's ordinal to its switch index.
    public static final int[] indexMap = new int[ValueCase.values().length];

    static {
        // Writes ordinals 0 to 7, so ValueCase needs at least eight constants or class init fails;
        // unassigned slots stay 0.
        IndexMap.indexMap[2] = 4;
        IndexMap.indexMap[3] = 5;
        IndexMap.indexMap[0] = 1;
        IndexMap.indexMap[5] = 7;
        IndexMap.indexMap[1] = 2;
        IndexMap.indexMap[4] = 6;
        IndexMap.indexMap[6] = 3;
        IndexMap.indexMap[7] = 8;
    }
}
