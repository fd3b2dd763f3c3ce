package hec2.fia.reservoirs;

import com.rma.io.RmaFile;
import com.rma.model.Project;

import hec2.fia.reservoirs.importres.action.ImportReservoirsAction;
import hec2.fia.reservoirs.model.ReservoirManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Map;

/**
 * The test shapefile, made with GDAL (ogr2ogr from a CSV with a WKT column, EPSG:32615): four polygons,
 * NAME "Lake A" (with a hole), "Lake B" twice, "Lake C" (two parts), DAM_ID 1 to 4, STORAGE.
 */
public final class Fixtures
{
   private Fixtures()
   {
   }

   /**
    * Copies the fixture into dir/input and returns its .shp.
    */
   public static RmaFile shapefile(File dir) throws IOException
   {
      // Files.copy refuses an existing target, so this works once per dir.
      File input = new File(dir, "input");
      input.mkdirs();
      for (String ext : new String[] {"shp", "shx", "dbf", "prj"})
      {
         try (InputStream in = Fixtures.class.getResourceAsStream("/fixtures/reservoirs." + ext))
         {
            Files.copy(in, new File(input, "reservoirs." + ext).toPath());
         }
      }
      return new RmaFile(new File(input, "reservoirs.shp").getPath());
   }

   /**
    * A project on dir holding one imported set "Set": Lake A, and Lake C flagged as a Corps project.
    */
   public static ReservoirManager importedSet(File dir) throws IOException
   {
      // Set first, because the import registers the set with the current project and writes under
      // its folder.
      Project.setCurrentProject(new Project(dir.getPath()));
      // Lake B, shared by two features, is left out, so the set holds Lake A and Lake C.
      return new ImportReservoirsAction().importReservoirs("Set", shapefile(dir), "NAME", Map.of("Lake A", false, "Lake C", true));
   }
}
