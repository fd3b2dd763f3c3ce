/*
 * Tests reservoir import from the fixture shapefile. It covers the table model that picks names
 * and Corps flags, and the import action that writes a new set into the project's reservoirs
 * folder. It also covers reprojection into the display coordinate system, and refusal when the
 * name column is empty or the shapefile is gone. Each test sets its own current project on the
 * temporary folder. The reprojection test resets the shared display coordinate system when it
 * finishes.
 */
package hec2.fia.reservoirs.importres.ui;

import com.rma.io.RmaFile;
import com.rma.model.Project;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Envelope;

import hec.map.DisplayCoordinateReferenceSystem;
import hec.map.crs.CRS;

import hec2.fia.reservoirs.Fixtures;
import hec2.fia.reservoirs.importres.action.ImportReservoirsAction;
import hec2.fia.reservoirs.model.Reservoir;
import hec2.fia.reservoirs.model.ReservoirManager;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import org.geotools.data.shapefile.ShapefileDataStore;
import org.geotools.data.simple.SimpleFeatureIterator;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.opengis.feature.simple.SimpleFeature;

import static org.junit.Assert.*;

public class ImportReservoirsTest
{
   @Rule
   public TemporaryFolder mFolder = new TemporaryFolder();

   @Test
   public void importsUniqueNamesWithFlagsAndOriginalColumns() throws Exception
   {
      Project.setCurrentProject(new Project(mFolder.getRoot().getPath()));
      RmaFile input = Fixtures.shapefile(mFolder.getRoot());
      ReservoirImportTableModel table = new ReservoirImportTableModel();
      table.setData(input, "NAME");
      // Four features carry three distinct NAME values, so the table has one row per name; row 1
      // is the one that is not unique, Lake B, which appears twice.
      assertEquals(3, table.getRowCount());
      assertFalse(table.isFeatureUnique(1));
      // Column 1 is the Corps flag; row 2 is Lake C, hence Lake C maps to true below.
      table.setValueAt(true, 2, 1);
      Map<String, Boolean> data = table.getData();
      // Lake B, the name that is not unique, is left out of the data.
      assertEquals(Map.of("Lake A", false, "Lake C", true), data);

      ReservoirManager manager = new ImportReservoirsAction().importReservoirs("Set", input, "NAME", data);
      assertEquals(List.of(manager), Project.getCurrentProject().getManagers());
      // The set is written to reservoirs/<set name>.shp under the project folder, not beside the
      // input.
      assertEquals(new RmaFile(mFolder.getRoot() + "/reservoirs/Set.shp"), manager.getFile());
      List<Reservoir> reservoirs = manager.getReservoirs();
      assertEquals(2, reservoirs.size());
      assertEquals("Lake A", reservoirs.get(0).getName());
      assertFalse(reservoirs.get(0).getIsCorpsProject());
      assertEquals("Lake C", reservoirs.get(1).getName());
      assertTrue(reservoirs.get(1).getIsCorpsProject());
      // Lake C's two parts together span 500000 to 503000 east and 4002000 to 4003000 north in the
      // fixture's UTM coordinates.
      assertEquals(new Envelope(500000, 503000, 4002000, 4003000), reservoirs.get(1).getGeometry().getEnvelopeInternal());

      ShapefileDataStore store = new ShapefileDataStore(manager.getFile().toURI().toURL());
      SimpleFeatureIterator features = store.getFeatureSource().getFeatures().features();
      // Skips the first written feature, Lake A; the second is Lake C.
      features.next();
      SimpleFeature lakeC = features.next();
      features.close();
      assertEquals("Lake C", lakeC.getAttribute("NAME"));
      // Input columns other than NAME carry over with their values; Lake C is DAM_ID 4 and STORAGE
      // 40 in the fixture.
      assertEquals(4L, lakeC.getAttribute("DAM_ID"));
      assertEquals(40.0, lakeC.getAttribute("STORAGE"));
   }

   @Test
   public void importReprojectsToTheDisplayCoordinateSystem() throws Exception
   {
      Project.setCurrentProject(new Project(mFolder.getRoot().getPath()));
      String wgs84 = new String(Files.readAllBytes(Paths.get(getClass().getResource("/fixtures/wgs84.prj").toURI())));
      // Makes WGS84 the display system, so the import must reproject from the fixture's EPSG:32615
      // coordinates.
      DisplayCoordinateReferenceSystem.getDefault().setCoordinateReferenceSystem(CRS.getDefault().parseWkt(wgs84));
      try
      {
         ReservoirManager manager = new ImportReservoirsAction().importReservoirs("Geographic", Fixtures.shapefile(mFolder.getRoot()), "NAME", Map.of("Lake C", false));
         // gdaltransform -s_srs EPSG:32615 -t_srs EPSG:4326: 501000 4003000 -> -92.9888804595851 36.1717646994162
         boolean found = false;
         for (Coordinate c : manager.getReservoirs().get(0).getGeometry().getCoordinates())
         {
            // Any vertex within 1e-7 degrees of the transformed point passes, so the test does not
            // depend on vertex order.
            found |= Math.abs(c.x + 92.9888804595851) < 1e-7 && Math.abs(c.y - 36.1717646994162) < 1e-7;
         }
         assertTrue(found);
      }
      finally
      {
         // Clears the shared display system so it does not carry into other tests.
         DisplayCoordinateReferenceSystem.getDefault().setCoordinateReferenceSystem(null);
      }
   }

   @Test
   public void importWithoutANameColumnIsRefused() throws Exception
   {
      Project.setCurrentProject(new Project(mFolder.getRoot().getPath()));
      RmaFile shapefile = Fixtures.shapefile(mFolder.getRoot());
      // An empty name column gives null.
      assertNull(new ImportReservoirsAction().importReservoirs("Set", shapefile, "", Map.of("Lake A", true)));
      shapefile.delete();
      assertNull("a shapefile that is gone", new ImportReservoirsAction().importReservoirs("Set", shapefile, "NAME", Map.of("Lake A", true)));
      // After both refusals no manager was added and no reservoirs folder was created, so a
      // refused import leaves nothing behind.
      assertTrue(Project.getCurrentProject().getManagers().isEmpty());
      assertFalse(new File(mFolder.getRoot(), "reservoirs").exists());
   }
}
