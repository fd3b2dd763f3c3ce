/*
 * Checks the project tree node for reservoirs: its label and its Import menu, and that refresh
 * adds one child node per imported set, bound to that set. Choosing Delete on the set's menu must
 * remove the manager and its file, after which another refresh leaves no children. The container
 * learns of changes only through refresh(), so each check on its children follows a call to it.
 */
package hec2.fia.reservoirs.nf.ui;

import com.rma.model.Project;

import hec2.fia.reservoirs.Fixtures;
import hec2.fia.reservoirs.model.ReservoirManager;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.*;

public class ReservoirContainerNodeTest
{
   @Rule
   public TemporaryFolder mFolder = new TemporaryFolder();

   @Test
   public void aSetGetsANodeWhoseDeleteRunsTheCommand() throws Exception
   {
      ReservoirManager set = Fixtures.importedSet(mFolder.getRoot());
      ReservoirContainerNode container = new ReservoirContainerNode();
      assertEquals("Reservoirs", container.toString());
      assertEquals(List.of("Import Reservoirs..."), texts(container.getPopupMenu()));
      container.refresh();
      assertEquals(1, container.getChildCount());
      ReservoirManagerNode node = (ReservoirManagerNode) container.getChildAt(0);
      assertSame(set, node.getManager());

      JPopupMenu menu = node.getPopupMenu();
      assertEquals(List.of("Edit", "Rename...", "Save As...", "Delete"), texts(menu));
      ((JMenuItem) menu.getComponent(3)).doClick();
      assertTrue(Project.getCurrentProject().getManagers().isEmpty());
      assertFalse(set.getFile().exists());
      container.refresh();
      assertEquals(0, container.getChildCount());
   }

   /**
    * Casts every menu component to JMenuItem, so a menu with a separator would throw here.
    */
   private static List<String> texts(JPopupMenu menu)
   {
      List<String> texts = new ArrayList<String>();
      for (int i = 0; i < menu.getComponentCount(); i++)
      {
         texts.add(((JMenuItem) menu.getComponent(i)).getText());
      }
      return texts;
   }
}
