// Stand-in for HEC/RMA's MapGlyphFactory.
package hec.map;

import java.lang.reflect.Constructor;
import java.util.ServiceLoader;
import java.util.logging.*;

public class MapGlyphFactory {
    public interface MapGlyphMappingProvider {
        String getMapObjectInterfaceClass();

        String getMapGlyphClass();
    }

    public static MapGlyph createGlyph(MapPanel panel, MapObjectInterface obj) {
        for (MapGlyphMappingProvider p : ServiceLoader.load(MapGlyphMappingProvider.class)) {
            try {
                if (obj.getClass().getName().equals(p.getMapObjectInterfaceClass())) {
                    for (Constructor<?> c : Class.forName(p.getMapGlyphClass()).getConstructors()) {
                        Class<?>[] t = c.getParameterTypes();
                        if (t.length == 2 && t[0] == MapPanel.class && t[1].isInstance(obj)) {
                            return (MapGlyph) c.newInstance(panel, obj);
                        }
                    }
                }
            } catch (ReflectiveOperationException | ClassCastException ex) {
                Logger.getLogger("hec.map").log(Level.WARNING, "No glyph for " + obj, ex);
            }
        }
        return null;
    }
}
