// Stand-in for HEC/RMA's MapPanel.
package hec.map;

import java.awt.*;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.*;
import javax.swing.JPanel;
import org.apache.sis.geometry.*;
import org.apache.sis.referencing.CRS;

public class MapPanel extends JPanel {
    private List<MapGlyph> mGlyphs = new ArrayList<>();

    public void setGlyphs(List<MapGlyph> glyphs) {
        mGlyphs = glyphs;
        repaint();
    }

    protected void paintComponent(Graphics g) {
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, getWidth(), getHeight());
        List<MapGlyph> shown = new ArrayList<>();
        WorldRect all = null;
        for (MapGlyph glyph : mGlyphs) {
            WorldRect r = glyph.isShown() && shown.add(glyph) ? displayExtent(glyph.getMap()) : null;
            if (r != null) {
                all = all == null ? r : new WorldRect(Math.min(all.w, r.w), Math.max(all.n, r.n),
                        Math.max(all.e, r.e), Math.min(all.s, r.s));
            }
        }
        if (all != null) {
            MapScale scale = new MapScale(all, getWidth(), getHeight());
            shown.forEach(glyph -> glyph.draw(g, scale));
        }
    }

    private WorldRect displayExtent(MapObjectInterface map) {
        WorldRect r = map.getExtent();
        var to = DisplayCoordinateReferenceSystem.getDefault().getCoordinateRefereceSystem();
        var from = r == null || to == null ? null : map.getCoordinateReferenceSystem();
        if (from == null || from.toWKT().equals(to.toWKT())) {
            return r;
        }
        try {
            var env = Envelopes.transform(
                    CRS.findOperation(CRS.fromWKT(from.toWKT()), CRS.fromWKT(to.toWKT()), null),
                    new GeneralEnvelope(new double[] {r.w, r.s}, new double[] {r.e, r.n}));
            return new WorldRect(env.getMinimum(0), env.getMaximum(1), env.getMaximum(0), env.getMinimum(1));
        } catch (Exception ex) {
            Logger.getLogger("hec.map").log(Level.WARNING, "Cannot re-project " + map, ex);
            return r;
        }
    }

    public String toString() {
        return "Map";
    }
}
