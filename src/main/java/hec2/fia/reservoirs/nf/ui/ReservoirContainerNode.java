/*
 * Provides a sortable tree container node for reservoirs, labelled from a resource bundle, whose
 * popup menu offers a reservoir import action ahead of the inherited entries. It names the
 * reservoir manager class as its manager type and disables new-object creation, returning a
 * factory that builds empty panels and plain objects and reports itself unavailable.
 */
package hec2.fia.reservoirs.nf.ui;

import com.rma.factories.NewObjectFactory;
import com.rma.ui.AbstractSortableContainerNode;

import hec2.fia.reservoirs.importres.action.ImportReservoirsAction;
import hec2.fia.reservoirs.model.ReservoirManager;

import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

public class ReservoirContainerNode extends AbstractSortableContainerNode
{
   public ReservoirContainerNode()
   {
       super(ResourceBundle.getBundle("hec2/fia/reservoirs/nf/ui/Bundle").getString("Reservoir.ContainerNode.label")); // NOI18N
   }
   protected void createMenus(JPopupMenu popup)
   {
      // Adding the import item before calling the superclass puts it first in the popup.
      popup.add(new JMenuItem(new ImportReservoirsAction()));
      super.createMenus(popup);
   }
   public String getManagerType()
   {
      // The manager type is the fully qualified class name, not a display label.
      return ReservoirManager.class.getName();
   }
   protected boolean canCreateNewObject()
   {
      return false;
   }
   public NewObjectFactory getFactory()
   {
       return new NewObjectFactory()
       {
           public JComponent createNewObjectPanel()
           {
               return new JPanel();
           }
           public JComponent createOpenObjectPanel()
           {
               return new JPanel();
           }
           public Object createObject(JComponent objectPanel)
           {
               return new Object();
           }
           public void openObject(JComponent objectPanel)
           {
           }
           public boolean isAvailable()
           {
               // Pairs with canCreateNewObject returning false, so this factory is never offered
               // as available.
               return false;
           }
           public void validPanel(JComponent objectPanel) throws IllegalStateException
           {
           }
           public boolean isProjectFactory()
           {
               return false;
           }
       };
   }
}
