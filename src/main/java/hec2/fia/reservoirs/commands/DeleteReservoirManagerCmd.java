/*
 * Files that fail to delete are logged and make doCommand return false, but the manager still
 * leaves the current project, so a false result means some files may remain on disk.
 */
package hec2.fia.reservoirs.commands;

import com.rma.commands.Command;
import com.rma.model.AbstractManager;
import com.rma.model.Project;

import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Deletes every file of a reservoir set's shapefile and removes the set from the project.
 */
public class DeleteReservoirManagerCmd implements Command
{
   private final AbstractManager mManager;

   public DeleteReservoirManagerCmd(AbstractManager manager)
   {
      mManager = manager;
   }

   public boolean doCommand()
   {
      boolean deleted = true;
      // With no file set, nothing is deleted and the result stays true.
      if (mManager.getFile() != null)
      {
         for (File part : ShapefileParts.list(mManager.getFile()))
         {
            if (!part.delete())
            {
               Logger.getLogger(DeleteReservoirManagerCmd.class.getName()).log(Level.WARNING, "Unable to delete {0}", part);
               deleted = false;
            }
         }
      }
      Project.getCurrentProject().removeManager(mManager);
      return deleted;
   }
}
