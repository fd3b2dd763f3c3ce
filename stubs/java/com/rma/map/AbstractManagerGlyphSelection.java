// Stand-in for HEC/RMA's AbstractManagerGlyphSelection.
package com.rma.map;

import hec.map.*;
import javax.swing.*;

public class AbstractManagerGlyphSelection extends JCheckBox {
    protected MapGlyph _glyph;

    public AbstractManagerGlyphSelection(JLayerSelectionParent parent, JFrame frame, MapPanel panel, MapGlyph glyph,
            String set) {
        _glyph = glyph;
        addActionListener(e -> {
            _glyph.setShown(isSelected());
            panel.repaint();
        });
    }

    public MapGlyph getGlyph() {
        return _glyph;
    }

    public void refresh() {
        setText(toString());
        setSelected(_glyph.isShown());
    }

    public void addOptionsPopupMenu() {
    }

    public void setDataRecord(GlyphDataRecord data) {
    }
}
