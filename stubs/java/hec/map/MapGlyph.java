// Stand-in for HEC/RMA's MapGlyph.
package hec.map;

import java.awt.Graphics;

public abstract class MapGlyph {
    private final MapPanel mPanel;
    private final MapObjectInterface mMap;
    private boolean mShown = true;

    public MapGlyph(MapPanel panel, MapObjectInterface map) {
        mPanel = panel;
        mMap = map;
    }

    public MapObjectInterface getMap() {
        return mMap;
    }

    public MapPanel getMapPanel() {
        return mPanel;
    }

    public String getName() {
        return "" + mMap;
    }

    public boolean isShown() {
        return mShown;
    }

    public void setShown(boolean shown) {
        mShown = shown;
    }

    public void setDataRecord(GlyphDataRecord data) {
    }

    public abstract void draw(Graphics g, MapScale scl);
}
