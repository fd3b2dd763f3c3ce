/*
 * Runs save-as, rename and delete commands on one imported reservoir set in a temporary folder.
 * After each step it checks both the files in the set's folder and the project's managers. The
 * steps share state and must run in order: the copy made first is what makes the later names
 * taken.
 */
package hec2.fia.reservoirs.commands;

import com.rma.model.Project;

import hec2.fia.reservoirs.Fixtures;
import hec2.fia.reservoirs.model.ReservoirManager;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.*;

public class ReservoirCommandsTest
{
   @Rule
   public TemporaryFolder mFolder = new TemporaryFolder();

   @Test
   public void saveAsRenameAndDeleteFollowTheFilesAndTheProject() throws Exception
   {
      ReservoirManager set = Fixtures.importedSet(mFolder.getRoot());
      File folder = set.getFile().getParentFile();
      assertTrue(new SaveAsReservoirManagerCmd(set, "Copy").doCommand());
      assertEquals(List.of("Copy.dbf", "Copy.prj", "Copy.shp", "Copy.shx", "Set.dbf", "Set.prj", "Set.shp", "Set.shx"), files(folder));
      List<?> managers = Project.getCurrentProject().getManagers();
      assertEquals(2, managers.size());
      ReservoirManager copy = (ReservoirManager) managers.get(1);
      assertEquals("Copy", copy.getName());
      assertEquals(2, copy.getReservoirs().size());

      // Each refused call must leave names and files untouched; Side.cpg shows that any file with
      // the new base name blocks the name, not only a .shp.
      assertFalse("a taken name", new RenameReservoirManagerCmd(set, "Copy").doCommand());
      assertFalse("a taken name", new SaveAsReservoirManagerCmd(copy, "Set").doCommand());
      assertTrue(new File(folder, "Side.cpg").createNewFile());
      assertFalse("another file of that base name", new RenameReservoirManagerCmd(set, "Side").doCommand());
      assertTrue(new File(folder, "Side.cpg").delete());
      assertEquals("Set", set.getName());
      // Eight files means four parts each for Set and Copy, with Side.cpg removed again.
      assertEquals(8, files(folder).size());

      assertTrue(new RenameReservoirManagerCmd(set, "Renamed").doCommand());
      assertEquals(List.of("Copy.dbf", "Copy.prj", "Copy.shp", "Copy.shx", "Renamed.dbf", "Renamed.prj", "Renamed.shp", "Renamed.shx"), files(folder));
      assertEquals("Renamed", set.getName());
      assertEquals(2, set.getReservoirs().size());

      // Delete removes only the renamed set's four files and its manager; the copy stays.
      assertTrue(new DeleteReservoirManagerCmd(set).doCommand());
      assertEquals(List.of("Copy.dbf", "Copy.prj", "Copy.shp", "Copy.shx"), files(folder));
      assertEquals(List.of(copy), Project.getCurrentProject().getManagers());
   }

   /**
    * Sorted because File.list returns names in no fixed order.
    */
   private static List<String> files(File folder)
   {
      String[] names = folder.list();
      Arrays.sort(names);
      return Arrays.asList(names);
   }
}
