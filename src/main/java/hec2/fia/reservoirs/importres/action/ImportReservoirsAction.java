/*
 * Collects a reservoir set's name, source shapefile, name column and per-reservoir Corps-project
 * flags in a dialog, then has ImportModel write a new shapefile under the project's reservoirs
 * folder and registers that file as a ReservoirManager. actionPerformed only gathers the input and
 * hands it to importReservoirs, which can also be called directly. Missing input, or an
 * IOException from the import, posts an error on the main window, returns null and adds no
 * manager.
 */
package hec2.fia.reservoirs.importres.action;

import com.rma.io.RmaFile;
import com.rma.model.Project;

import hec.map.DisplayCoordinateReferenceSystem;
import hec.map.crs.CoordinateReferenceSystem;

import hec2.fia.reservoirs.importres.model.ImportModel;
import hec2.fia.reservoirs.importres.ui.FileChooserShapefilePathProvider;
import hec2.fia.reservoirs.importres.ui.ReservoirImportPanel;
import hec2.fia.reservoirs.model.ReservoirManager;
import hec2.windows.WindowManager;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;

import rma.util.RMAIO;

public class ImportReservoirsAction extends AbstractAction
{
   public ImportReservoirsAction()
   {
      String name = ResourceBundle.getBundle("hec2/fia/reservoirs/importres/action/Bundle").getString("ImportReservoirs.Action.Name.label"); // NOI18N
      putValue(Action.NAME, name);
   }

   /**
    * Shows the import panel and, on OK, imports the chosen shapefile.
    */
   public void actionPerformed(ActionEvent e)
   {
      ReservoirImportPanel panel = new ReservoirImportPanel();
      panel.setSearchableShapefilePathsProvider(new FileChooserShapefilePathProvider());
      DialogDescriptor dd = new DialogDescriptor(panel, ResourceBundle.getBundle("hec2/fia/reservoirs/importres/action/Bundle").getString("ImportReservoirs.Dialog.Title.label")); // NOI18N
      // Any way of closing the dialog other than OK, cancelling included, imports nothing.
      if (DialogDisplayer.getDefault().notify(dd) != DialogDescriptor.OK_OPTION)
      {
         return;
      }
      importReservoirs(panel.getReservoirSystemName(), panel.getReservoirShapefilePath(), panel.getReservoirNameColumn(), panel.getCorpsProjectMap());
   }

   /**
    * Imports the named column of a polygon shapefile as a new reservoir set of the current project.
    */
   public ReservoirManager importReservoirs(String name, RmaFile shapefile, String nameColumn, Map<String, Boolean> corpsProjects)
   {
      // A blank set name, no shapefile or an empty column name stops here; the name is trimmed
      // both for this check and for the output path and manager name below.
      if (name == null || name.trim().isEmpty() || shapefile == null || nameColumn == null || nameColumn.isEmpty())
      {
         RMAIO.postError(WindowManager.getDefault().getMainWindow(), ResourceBundle.getBundle("hec2/fia/reservoirs/importres/action/Bundle").getString("ImportReservoirs.Missing.Msg")); // NOI18N
         return null;
      }
      Project project = Project.getCurrentProject();
      // On a system whose separator is /, the set name " Lake A " in project directory /proj gives
      // /proj/reservoirs/Lake A.shp.
      RmaFile output = new RmaFile(project.getProjectDirectory() + File.separator + "reservoirs" + File.separator + name.trim() + ".shp");
      Map<String, ImportModel.AdditionalData> additionalData = new HashMap<String, ImportModel.AdditionalData>();
      // A null corpsProjects map throws here; each key becomes an AdditionalData entry under the
      // same name, carrying its flag.
      for (Map.Entry<String, Boolean> entry : corpsProjects.entrySet())
      {
         additionalData.put(entry.getKey(), new CorpsProjectData(entry.getKey(), entry.getValue()));
      }
      CoordinateReferenceSystem displayCrs = DisplayCoordinateReferenceSystem.getDefault().getCoordinateRefereceSystem();
      ImportModel model = new ImportModel();
      // The map's keys also seed UniqueNameFilter, and the display CRS is passed as WKT, or as
      // null when no display CRS is set.
      model.setData(output.getAbsolutePath(), shapefile.getAbsolutePath(), nameColumn,
            new UniqueNameFilter(new ArrayList<String>(corpsProjects.keySet())),
            displayCrs != null ? displayCrs.toWKT() : null, additionalData);
      try
      {
         model.runImport();
      }
      catch (IOException ex)
      {
         RMAIO.postError(WindowManager.getDefault().getMainWindow(), ex.getMessage());
         return null;
      }
      // The manager is created and added only after runImport returns normally.
      ReservoirManager manager = new ReservoirManager();
      manager.setName(name.trim());
      manager.setFile(output);
      project.addManager(manager);
      return manager;
   }

   /**
    * Carries one reservoir's name and Corps-project flag into ImportModel as AdditionalData.
    */
   private static class CorpsProjectData implements ImportModel.AdditionalData
   {
      private final String mName;
      private final boolean mCorpsProject;

      CorpsProjectData(String name, Boolean corpsProject)
      {
         mName = name;
         // A null flag counts as false, so a missing map value cannot cause an unboxing exception.
         mCorpsProject = corpsProject != null && corpsProject;
      }

      public String getName()
      {
         return mName;
      }

      public boolean isCorpsProject()
      {
         return mCorpsProject;
      }
   }
}
