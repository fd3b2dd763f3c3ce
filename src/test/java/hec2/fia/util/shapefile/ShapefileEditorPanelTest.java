/*
 * Edits an imported set's name and Corps flag through the panel's table, saves, and reads the set
 * back. It checks the edits, that the geometry's area is unchanged, and that a column not shown
 * keeps its value.
 */
package hec2.fia.util.shapefile;

import hec2.fia.reservoirs.Fixtures;
import hec2.fia.reservoirs.model.Reservoir;
import hec2.fia.reservoirs.model.ReservoirColumnNames;
import hec2.fia.reservoirs.model.ReservoirManager;

import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.*;

public class ShapefileEditorPanelTest
{
   @Rule
   public TemporaryFolder mFolder = new TemporaryFolder();

   @Test
   public void savesEditedNameAndFlag() throws Exception
   {
      ReservoirManager manager = Fixtures.importedSet(mFolder.getRoot());
      double area = manager.getReservoirs().get(0).getGeometry().getArea();
      ShapefileEditorPanel panel = new ShapefileEditorPanel(manager.getFile(),
            new String[] {ReservoirColumnNames.NAME.getName(), ReservoirColumnNames.CORPS_PROJECT.getName()});
      JTable table = table(panel);
      // The flag column takes its class from the shapefile schema, so the table edits it as a
      // Boolean.
      assertEquals(Boolean.class, table.getColumnClass(1));
      table.setValueAt("Lake Alpha", 0, 0);
      table.setValueAt(true, 0, 1);
      // Row 1 is Lake C, flagged true by the fixture import; this clears the flag.
      table.setValueAt(false, 1, 1);
      panel.savePanel();

      List<Reservoir> reservoirs = manager.getReservoirs();
      assertEquals("Lake Alpha", reservoirs.get(0).getName());
      assertTrue(reservoirs.get(0).getIsCorpsProject());
      assertEquals(area, reservoirs.get(0).getGeometry().getArea(), 1e-6);
      assertEquals("Lake C", reservoirs.get(1).getName());
      assertFalse(reservoirs.get(1).getIsCorpsProject());
      // A new panel on DAM_ID reads the saved file, and Lake A's value 1 must survive the rewrite.
      assertEquals(1L, table(new ShapefileEditorPanel(manager.getFile(), new String[] {"DAM_ID"})).getValueAt(0, 0));
   }

   private static JTable table(ShapefileEditorPanel panel)
   {
      // Reaches the table through the scroll pane that the constructor adds as the panel's only
      // child.
      return (JTable) ((JScrollPane) panel.getComponent(0)).getViewport().getView();
   }
}
