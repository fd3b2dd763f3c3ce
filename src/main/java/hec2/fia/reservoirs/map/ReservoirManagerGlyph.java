/*
 * Draws the features of a reservoir manager's shapefile onto a map panel, and links the glyph, its
 * selection class and its attribute set through static mappings. On each draw the file is opened
 * again through a GeoTools data store, reprojected to the display coordinate system when both
 * sides have one, and each feature whose bounds touch the visible area is filled and outlined.
 * Whether the glyph is shown is read from and written to the shared attribute set when one exists,
 * and otherwise falls back to the base glyph.
 */
package hec2.fia.reservoirs.map;

import com.rma.io.RmaFile;
import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;

import hec.map.DisplayCoordinateReferenceSystem;
import hec.map.LayerSelectionFactory;
import hec.map.MapGlyph;
import hec.map.MapGlyphFactory;
import hec.map.MapPanel;
import hec.map.MapScale;
import hec.map.ModeDrawingAttributeSet;
import hec.map.ModelDrawingAttributeSet;
import hec.map.ModelDrawingAttributeSetFactory;
import hec.map.WorldRect;
import hec.map.crs.CoordinateReferenceSystem;

import hec2.fia.reservoirs.model.ReservoirManager;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

import org.geotools.data.DataStore;
import org.geotools.data.DataStoreFinder;
import org.geotools.data.Query;
import org.geotools.data.simple.SimpleFeatureCollection;
import org.geotools.data.simple.SimpleFeatureIterator;
import org.geotools.data.simple.SimpleFeatureSource;
import org.geotools.geometry.jts.LiteShape;
import org.geotools.referencing.CRS;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.referencing.FactoryException;
import org.openide.util.Exceptions;

public class ReservoirManagerGlyph extends MapGlyph {

    static {
        LayerSelectionFactory.addMapping(ReservoirManagerGlyph.class.getName(), ReservoirManagerGlyphSelection.class.getName());
        ModelDrawingAttributeSetFactory.addMapping(ReservoirManagerAttributeSet.NAME, ReservoirManagerAttributeSet.class.getName());
    }
    /**
     * Attribute set for this panel's mode, taken in the constructor and given a back-reference to
     * this glyph; isShown and setShown use it.
     */
    ReservoirManagerAttributeSet mModelDrawingAttributeSet;

    public ReservoirManagerGlyph(MapPanel panel, ReservoirManager map) {
        super(panel, map);
        ModeDrawingAttributeSet modeDas = ModeDrawingAttributeSet.getModeAttributeSet(panel.toString());
        // The cast assumes the mode set returns a ReservoirManagerAttributeSet under this name,
        // which the static mapping above registers.
        mModelDrawingAttributeSet = (ReservoirManagerAttributeSet) modeDas.getModelAttributeSet(ReservoirManagerAttributeSet.NAME);
        mModelDrawingAttributeSet.setGlyph(this);
    }

    // main draw method
    public void draw(Graphics graphics, MapScale scl) {
        final ReservoirManager map = (ReservoirManager) getMap();
        RmaFile file = map.getFile();
        AffineTransform at = scl.world2LocalTransform(null);
        // Works on a copy of the graphics so the hints and composites set below don't leak to
        // other glyphs; the finally block disposes the copy on every exit, including the early
        // returns.
        Graphics2D g2d = (Graphics2D) graphics.create();
        Map<String, Object> params = new HashMap<>();
        try {
            params.put("url", file.toURI().toURL());
        } catch (MalformedURLException ex) {
            Exceptions.printStackTrace(ex);
            return;
        }
        RenderingHints rh = new RenderingHints(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.setRenderingHints(rh);
        AlphaComposite transparentComposite = AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, 0.6f);
        Composite oldComposite = g2d.getComposite();
        // A single LiteShape is reused for every feature, and its transform maps world coordinates
        // to panel pixels.
        LiteShape geoshape = new LiteShape(null, at, false);
        try {
            DataStore dataStore = DataStoreFinder.getDataStore(params);
            if (dataStore == null) {
                // No registered store could open the URL, so nothing is drawn.
                return;
            }
            // Only the first feature type is drawn, which is the single layer of a shapefile.
            String typeName = dataStore.getTypeNames()[0];
            SimpleFeatureSource featureSource = dataStore.getFeatureSource(typeName);
            CoordinateReferenceSystem displayCRS = DisplayCoordinateReferenceSystem.getDefault().getCoordinateRefereceSystem();

            SimpleFeatureCollection featureCollection;
            if (displayCRS != null) {
                Query query = new Query(typeName);
                // The display system is carried over into GeoTools as WKT text, because the map's
                // own CRS type and the GeoTools type differ.
                org.opengis.referencing.crs.CoordinateReferenceSystem crs = CRS.parseWKT(displayCRS.toWKT());
                // Reprojection is requested only when the source declares a CRS; otherwise the
                // features are read in their stored coordinates.
                if (dataStore.getSchema(typeName).getCoordinateReferenceSystem() != null) {
                    query.setCoordinateSystemReproject(crs);
                }
                featureCollection = featureSource.getFeatures(query);
            } else {
                featureCollection = featureSource.getFeatures();
            }
            SimpleFeatureIterator features = featureCollection.features();
            WorldRect worldRect = scl.getWorldRect();
            // Reused for each feature and overwritten from its envelope, so no rectangle is
            // allocated inside the loop.
            WorldRect shapeRect = new WorldRect();
            Color fillColor = Color.cyan;
            while (features.hasNext()) {
                SimpleFeature feature = features.next();
                Geometry geom = (Geometry) feature.getDefaultGeometry();
                Envelope envelopeInternal = geom.getEnvelopeInternal();

                shapeRect.e = envelopeInternal.getMaxX();
                shapeRect.w = envelopeInternal.getMinX();
                shapeRect.n = envelopeInternal.getMaxY();
                shapeRect.s = envelopeInternal.getMinY();

                // Skips features whose bounding box lies wholly outside the visible world area;
                // e.g. a lake with x from 10 to 20 is skipped when the view spans x 30 to 50.
                if (!worldRect.intersects(shapeRect)) {
                    continue;
                }
                geoshape.setGeometry(geom);
                // The fill is cyan at 60% opacity so the map beneath shows through.
                g2d.setComposite(transparentComposite);
                g2d.setColor(fillColor);
                g2d.fill(geoshape);

                // The composite in place at the start is restored before the outline, so the blue
                // border is drawn without the 60% transparency.
                g2d.setComposite(oldComposite);
                g2d.setColor(Color.BLUE);
                g2d.draw(geoshape);
            }
            features.close();
            dataStore.dispose();
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        } catch (FactoryException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            g2d.dispose();
        }
    }

    public ModelDrawingAttributeSet getAttributeSet() {
        return mModelDrawingAttributeSet;
    }

    @Override
    public boolean isShown() {
        ModelDrawingAttributeSet aset = getAttributeSet();
        if (aset == null) {
            return super.isShown();
        }
        return aset.isShown();
    }

    @Override
    public void setShown(boolean shown) {
        ModelDrawingAttributeSet aset = getAttributeSet();
        if (aset == null) {
            super.setShown(shown);
        } else {
            aset.setShown(shown);
        }
    }

    /**
     * Tells the glyph factory to build a ReservoirManagerGlyph for each ReservoirManager map
     * object.
     */
    public static class Mapping implements MapGlyphFactory.MapGlyphMappingProvider {

        public String getMapObjectInterfaceClass() {
            return ReservoirManager.class.getName();
        }

        public String getMapGlyphClass() {
            return ReservoirManagerGlyph.class.getName();
        }
    }
}
