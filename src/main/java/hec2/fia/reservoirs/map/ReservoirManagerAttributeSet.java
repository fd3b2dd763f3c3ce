/*
 * Gives the reservoir manager map layer its drawing attributes under the name ReservoirManager,
 * which the glyph selection passes to its superclass. setGlyph stores the glyph that the layer
 * draws.
 */
package hec2.fia.reservoirs.map;

import com.rma.map.RmaLayerIcon;

import hec.map.MapObjectInterface;
import hec.map.ModelDrawingAttributeSet;

import hec2.fia.reservoirs.model.ReservoirManager;

import javax.swing.Icon;

import rma.util.lookup.Lookup;

/**
 * Drawing attributes shared by the reservoir manager layers.
 */
public class ReservoirManagerAttributeSet extends ModelDrawingAttributeSet {

    public static final String NAME = "ReservoirManager";
    private static RmaLayerIcon _icon;
    private ReservoirManagerGlyph _glyph;

    public ReservoirManagerAttributeSet() {
        super();
        setName(NAME);
    }

    public String getDrawPropDialogClassname() {
        // Null means no drawing-properties dialog class is named for this layer.
        return null;
    }

    @Override
    public Icon getIcon(String state) {
        // Any non-empty state yields no icon; only a null or empty state reaches the superclass
        // icon.
        if (state != null && state.length() >= 1) {
            return null;
        }
        return super.getIcon(state);
    }

    public void setGlyph(ReservoirManagerGlyph glyph) {
        _glyph = glyph;
        // The glyph is stored before the map check, so it is kept even when the map offers no
        // lookup; a null glyph fails here.
        MapObjectInterface map = _glyph.getMap();
        if (!(map instanceof Lookup.Provider)) {
            return;
        }
        ReservoirManager manager = ((Lookup.Provider) map).getLookup().lookup(ReservoirManager.class);
    }
}
