/*
 * Renders an imported reservoir set through the map panel into a 200 by 200 image. It samples
 * pixels at world points to check that polygons fill their interiors but not holes or gaps. It
 * also checks that a hidden layer, or a set whose file was deleted, draws nothing. Beforehand it
 * checks the set's extent, and that its coordinate system matches the fixture's .prj when compared
 * with Apache SIS ignoring metadata.
 */
package hec2.fia.reservoirs.map;

import hec.map.MapGlyphFactory;
import hec.map.MapPanel;
import hec.map.MapScale;
import hec.map.WorldRect;

import hec2.fia.reservoirs.Fixtures;
import hec2.fia.reservoirs.model.ReservoirManager;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.util.List;

import org.apache.sis.referencing.CRS;
import org.apache.sis.util.Utilities;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.*;

public class ReservoirManagerGlyphTest
{
   @Rule
   public TemporaryFolder mFolder = new TemporaryFolder();

   private MapPanel mPanel = new MapPanel();

   @Test
   public void drawsInsideThePolygonsOnlyAndNothingWhenHidden() throws Exception
   {
      ReservoirManager manager = Fixtures.importedSet(mFolder.getRoot());
      WorldRect extent = manager.getExtent();
      // Compared in west, north, east, south order: 500000 to 503000 east and 4000000 to 4003000
      // north.
      assertArrayEquals(new double[] {500000, 4003000, 503000, 4000000}, new double[] {extent.w, extent.n, extent.e, extent.s}, 1e-9);
      String fixturePrj = new String(getClass().getResourceAsStream("/fixtures/reservoirs.prj").readAllBytes());
      assertTrue(Utilities.equalsIgnoreMetadata(CRS.fromWKT(fixturePrj), CRS.fromWKT(manager.getCoordinateReferenceSystem().toWKT())));

      ReservoirManagerGlyph glyph = (ReservoirManagerGlyph) MapGlyphFactory.createGlyph(mPanel, manager);
      mPanel.setGlyphs(List.of(glyph));
      mPanel.setSize(200, 200);
      // Built from the same extent and size as the panel, so it maps a world point to the pixel
      // where the panel draws it.
      AffineTransform toPixels = new MapScale(extent, 200, 200).world2LocalTransform(null);
      BufferedImage image = paint();
      // 500100, 4000100 lies inside Lake A, 500500, 4000500 in its hole, 501500, 4002500 between
      // the lakes, and 502500, 4002500 inside Lake C.
      assertNotEquals(Color.WHITE.getRGB(), pixel(image, toPixels, 500100, 4000100));
      assertEquals("hole of Lake A", Color.WHITE.getRGB(), pixel(image, toPixels, 500500, 4000500));
      assertEquals("between the lakes", Color.WHITE.getRGB(), pixel(image, toPixels, 501500, 4002500));
      assertNotEquals(Color.WHITE.getRGB(), pixel(image, toPixels, 502500, 4002500));

      glyph.getAttributeSet().setShown(false);
      try
      {
         assertFalse(glyph.isShown());
         assertEquals(Color.WHITE.getRGB(), pixel(paint(), toPixels, 500100, 4000100));
      }
      finally
      {
         // Restores the shown state even when an assertion fails, so the glyph is visible again
         // for the deleted-file check.
         glyph.getAttributeSet().setShown(true);
      }

      // Deletes only the .shp; painting must then leave that pixel white.
      manager.getFile().delete();
      assertEquals("a set whose file is gone", Color.WHITE.getRGB(), pixel(paint(), toPixels, 500100, 4000100));
   }

   private BufferedImage paint()
   {
      BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
      Graphics2D g = image.createGraphics();
      mPanel.paint(g);
      g.dispose();
      return image;
   }

   private static int pixel(BufferedImage image, AffineTransform toPixels, double x, double y)
   {
      Point2D p = toPixels.transform(new Point2D.Double(x, y), null);
      // Casting truncates toward zero, picking the pixel that contains the point.
      return image.getRGB((int) p.getX(), (int) p.getY());
   }
}
