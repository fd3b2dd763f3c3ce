package hec2.fia.reservoirs.commands;

import com.rma.commands.Command;
import com.rma.io.RmaFile;
import com.rma.model.AbstractManager;
import com.rma.model.Project;

import hec2.fia.reservoirs.model.ReservoirManager;

/**
 * Copies every file of a reservoir set's shapefile under a new name and adds the copy to the project.
 */
public class SaveAsReservoirManagerCmd implements Command
{
   private final AbstractManager mManager;
   private final String mNewName;

   public SaveAsReservoirManagerCmd(AbstractManager manager, String newName)
   {
      mManager = manager;
      mNewName = newName;
   }

   public boolean doCommand()
   {
      RmaFile target = ShapefileParts.transfer(mManager.getFile(), mNewName, true);
      if (target == null)
      {
         return false;
      }
      ReservoirManager copy = new ReservoirManager();
      copy.setName(mNewName);
      copy.setFile(target);
      Project.getCurrentProject().addManager(copy);
      return true;
   }
}
