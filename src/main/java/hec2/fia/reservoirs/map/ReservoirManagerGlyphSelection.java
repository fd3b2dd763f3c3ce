/*
 * Presents a reservoir manager glyph as a movable entry in a map layer list, shown by the glyph's
 * name. The constructor adds the options popup and refreshes, and data records go to both the
 * superclass and the glyph.
 */
package hec2.fia.reservoirs.map;

import com.rma.map.AbstractManagerGlyphSelection;

import hec.map.GlyphDataRecord;
import hec.map.JLayerSelectionParent;
import hec.map.MapGlyph;
import hec.map.MapPanel;

import javax.swing.JFrame;

public class ReservoirManagerGlyphSelection extends AbstractManagerGlyphSelection {

    public ReservoirManagerGlyphSelection(JLayerSelectionParent parent, JFrame parentFrame, MapPanel mapPanel, MapGlyph glyph) {
        super(parent, parentFrame, mapPanel, glyph, ReservoirManagerAttributeSet.NAME);
        addOptionsPopupMenu();
        // refresh is final, so this constructor call cannot reach an override in a subclass.
        refresh();
    }

    @Override
    public String toString() {
        return getGlyph().getName();
    }

    public boolean isMovableInList() {
        return true;
    }

    public boolean hasOptionDialog() {
        return false;
    }

    @Override
    final public void refresh() {
        super.refresh();
    }

    @Override
    public void setDataRecord(GlyphDataRecord data) {
        super.setDataRecord(data);
        // The superclass takes the record first, then the same record goes to the glyph.
        _glyph.setDataRecord(data);
    }

    public void showOptionDialog() {
        // No dialog opens, matching hasOptionDialog returning false; asking for options only
        // refreshes.
        refresh();
    }

    public void closeOptionDialog() {
    }
}
