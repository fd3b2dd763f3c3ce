package hec2.fia.reservoirs.commands;

import com.rma.commands.Command;
import com.rma.io.RmaFile;
import com.rma.model.AbstractManager;

/**
 * Renames every file of a reservoir set's shapefile, and the set, to a name not taken yet.
 */
public class RenameReservoirManagerCmd implements Command
{
   private final AbstractManager mManager;
   private final String mNewName;

   public RenameReservoirManagerCmd(AbstractManager manager, String newName)
   {
      mManager = manager;
      mNewName = newName;
   }

   public boolean doCommand()
   {
      RmaFile target = ShapefileParts.transfer(mManager.getFile(), mNewName, false);
      if (target == null)
      {
         return false;
      }
      mManager.setName(mNewName);
      mManager.setFile(target);
      return true;
   }
}
