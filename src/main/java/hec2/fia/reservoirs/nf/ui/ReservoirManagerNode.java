/*
 * Presents a reservoir manager as a node in the project tree with no child nodes, no icon and no
 * editor component of its own; editing instead opens the EditAction dialog on its manager. Loading
 * the class registers the delete, save-as and rename commands for ReservoirManager, and the nested
 * provider tells ProjectNodeFactory to build this node type for ReservoirManager objects.
 */
package hec2.fia.reservoirs.nf.ui;

import com.rma.editors.DataEditor;
import com.rma.factories.DeleteManagerFactory;
import com.rma.factories.ProjectNodeFactory;
import com.rma.factories.RenameManagerFactory;
import com.rma.factories.SaveManagerAsFactory;
import com.rma.ui.ManagerNode;

import hec2.fia.reservoirs.commands.DeleteReservoirManagerCmd;
import hec2.fia.reservoirs.commands.RenameReservoirManagerCmd;
import hec2.fia.reservoirs.commands.SaveAsReservoirManagerCmd;
import hec2.fia.reservoirs.model.ReservoirManager;
import hec2.fia.reservoirs.ui.action.EditAction;

public class ReservoirManagerNode extends ManagerNode
{
    public ReservoirManagerNode()
    {
        super("");
    }
    public DataEditor getEditor()
    {
            return null;
        }
        public boolean isMapDisplayable()
        {
            return true;
        }
        public boolean hasEditor()
        {
            return true;
        }
        public void editManager()
        {
            // Casts the node's manager to ReservoirManager, so a node holding another manager type
            // fails here with ClassCastException; passing a null event works because EditAction's
            // actionPerformed never reads its argument.
            EditAction action = new EditAction((ReservoirManager)getManager());
            action.actionPerformed(null);
        }

        public java.util.List getContentNodes()
        {
            return java.util.Collections.EMPTY_LIST;
        }

        public javax.swing.Icon getIcon()
        {
            return null;
        }

        static
        {
            // Runs once, when the class is initialized; each factory maps ReservoirManager to the
            // name of the command class that handles it.
            DeleteManagerFactory.addMapping(ReservoirManager.class, DeleteReservoirManagerCmd.class.getName());
            SaveManagerAsFactory.addMapping(ReservoirManager.class, SaveAsReservoirManagerCmd.class.getName());
            RenameManagerFactory.addMapping(ReservoirManager.class, RenameReservoirManagerCmd.class.getName());
        }
        public static class ReseroirManagerNodeFactorProvider implements ProjectNodeFactory.ProjectNodeMappingProvider
        {

            public Class getObjectClass()
            {
                return ReservoirManager.class;
            }

            public Class getProjectNodeClass()
            {
                return ReservoirManagerNode.class;
            }
        }

}
