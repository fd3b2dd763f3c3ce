// Stand-in for HEC/RMA's LayerSelectionFactory.
package hec.map;

import java.awt.Component;
import java.util.*;
import java.util.logging.*;
import javax.swing.JFrame;

public class LayerSelectionFactory {
    private static final Map<String, String> mMappings = new HashMap<>();

    public static void addMapping(String glyph, String selection) {
        mMappings.put(glyph, selection);
    }

    public static Component createLayerSelection(JLayerSelectionParent parent, JFrame frame, MapPanel panel,
            MapGlyph glyph) {
        try {
            return (Component) Class.forName(mMappings.get(glyph.getClass().getName()))
                    .getConstructor(JLayerSelectionParent.class, JFrame.class, MapPanel.class, MapGlyph.class)
                    .newInstance(parent, frame, panel, glyph);
        } catch (ReflectiveOperationException | RuntimeException ex) {
            Logger.getLogger("hec.map").log(Level.WARNING, "No selection for " + glyph, ex);
            return null;
        }
    }
}
