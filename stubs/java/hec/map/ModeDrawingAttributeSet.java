// Stand-in for HEC/RMA's ModeDrawingAttributeSet.
package hec.map;

import java.util.*;

public class ModeDrawingAttributeSet {
    private static final Map<String, ModeDrawingAttributeSet> mModes = new HashMap<>();
    private final Map<String, ModelDrawingAttributeSet> mModels = new HashMap<>();

    public static ModeDrawingAttributeSet getModeAttributeSet(String mode) {
        return mModes.computeIfAbsent(mode, k -> new ModeDrawingAttributeSet());
    }

    public ModelDrawingAttributeSet getModelAttributeSet(String name) {
        ModelDrawingAttributeSet set = mModels.get(name);
        if (set == null && (set = ModelDrawingAttributeSetFactory.create(name)) != null) {
            mModels.put(name, set);
        }
        return set;
    }
}
