package hec2.fia.reservoirs.commands;

import com.rma.io.RmaFile;

import hec2.windows.WindowManager;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import rma.util.RMAIO;

/**
 * The files of one shapefile: every file beside the .shp with the same base name.
 */
final class ShapefileParts
{
   private ShapefileParts()
   {
   }

   /**
    * Text before the last dot: "Set.shp" gives "Set", "a.b.shp" gives "a.b", and a name without a
    * dot is kept whole.
    */
   private static String baseName(File file)
   {
      String name = file.getName();
      int dot = name.lastIndexOf('.');
      return dot < 0 ? name : name.substring(0, dot);
   }

   /**
    * Gives the regular files in the folder of shp whose base name equals its base exactly, case
    * included, and the .shp itself is among them. The list is empty when the folder cannot be
    * listed.
    */
   static List<File> list(File shp)
   {
      List<File> parts = new ArrayList<File>();
      String base = baseName(shp);
      File[] files = shp.getAbsoluteFile().getParentFile().listFiles();
      if (files != null)
      {
         for (File file : files)
         {
            if (file.isFile() && baseName(file).equals(base))
            {
               parts.add(file);
            }
         }
      }
      return parts;
   }

   /**
    * Copies or moves every part to the new base name in the same folder; returns the new .shp,
    * or null with an error posted when that name is taken or a part could not be written.
    */
   static RmaFile transfer(File shp, String newName, boolean copy)
   {
      File target = new File(shp.getAbsoluteFile().getParentFile(), newName + ".shp");
      // Any file with the new base name blocks the transfer, not only a .shp, so a lone "Side.cpg"
      // refuses "Side".
      if (!list(target).isEmpty())
      {
         String msg = ResourceBundle.getBundle("hec2/fia/reservoirs/commands/Bundle").getString("ReservoirSet.NameTaken.Msg"); // NOI18N
         RMAIO.postError(WindowManager.getDefault().getMainWindow(), MessageFormat.format(msg, newName));
         return null;
      }
      try
      {
         for (File part : list(shp))
         {
            // Keeps everything after the base: "Set.shp" with newName "Copy" gives "Copy.shp".
            File renamed = new File(part.getParentFile(), newName + part.getName().substring(baseName(part).length()));
            if (copy)
            {
               // Without a copy option, Files.copy and Files.move throw when the target exists.
               // Parts handled before an exception stay under the new name.
               Files.copy(part.toPath(), renamed.toPath());
            }
            else
            {
               Files.move(part.toPath(), renamed.toPath());
            }
         }
      }
      catch (IOException ex)
      {
         RMAIO.postError(WindowManager.getDefault().getMainWindow(), ex.getMessage());
         return null;
      }
      return new RmaFile(target.getPath());
   }
}
