// Stand-in for HEC/RMA's ModelDrawingAttributeSetFactory.
package hec.map;

import java.util.*;
import java.util.logging.*;

public class ModelDrawingAttributeSetFactory {
    private static final Map<String, String> mMappings = new HashMap<>();

    public static void addMapping(String name, String className) {
        mMappings.put(name, className);
    }

    public static ModelDrawingAttributeSet create(String name) {
        try {
            return (ModelDrawingAttributeSet) Class.forName(mMappings.get(name)).getConstructor().newInstance();
        } catch (ReflectiveOperationException | RuntimeException ex) {
            Logger.getLogger("hec.map").log(Level.WARNING, "No attribute set " + name, ex);
            return null;
        }
    }
}
