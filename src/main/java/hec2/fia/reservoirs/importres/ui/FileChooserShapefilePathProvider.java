/*
 * Lets the user pick one polygon shapefile through a file dialog and returns it as a list for the
 * reservoir import panel. getShapeFiles wraps the dialog, turning a cancel into an empty list and
 * an I/O error into a message box plus an empty list. The dialog reopens until the chosen file
 * opens as a GeoTools data store with polygon geometry, or until the user cancels. The folder of
 * an accepted file is stored in user preferences and becomes the starting folder next time.
 */
package hec2.fia.reservoirs.importres.ui;

import com.rma.client.BrowserI18n;
import com.rma.io.RmaFile;
import com.rma.model.Project;

import hec2.windows.WindowManager;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.prefs.Preferences;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import org.geotools.data.DataStore;
import org.geotools.data.DataStoreFinder;
import org.geotools.data.shapefile.shp.JTSUtilities;
import org.geotools.data.shapefile.shp.ShapeType;
import org.opengis.feature.type.GeometryDescriptor;

import rma.util.RMAFilenameFilter;

public class FileChooserShapefilePathProvider implements ReservoirImportPanel.ShapefilePathProvider{
    
    @Override
    public List<RmaFile> getShapeFiles() {
        try {
            RmaFile file =  displayFileChooserDialog();
            // A cancelled or empty selection yields an empty list rather than null.
            return (file != null) ? Collections.singletonList(file) : Collections.EMPTY_LIST;
            
        } catch (IOException ex) {
            JOptionPane.showMessageDialog(null, ex.getMessage(), "Error!",
                    JOptionPane.ERROR_MESSAGE);
            return Collections.EMPTY_LIST;
        }
    }
    
    private String getDefaultPath() {
        Preferences p = Preferences.userNodeForPackage(this.getClass());
        p = p.node("ShapefileChooserField");
        // Falls back to the current project's directory until a file has been accepted once.
        return p.get("LastDir", Project.getCurrentProject().getProjectDirectory());
    }
    
    private RmaFile displayFileChooserDialog() throws IOException {
        String         LAST_DIR_KEY ="LastDir";
        File           f;
        DataStore      dataStore = null;
        
        String         lastDirectory = getDefaultPath();
        JFileChooser   chooser = new JFileChooser(lastDirectory);
        boolean        isValidMap = false;
        
        RMAFilenameFilter rmaFilenameFilter = new RMAFilenameFilter(
                "shp", "Shapefile (*.shp)");
        chooser.addChoosableFileFilter(rmaFilenameFilter);
        chooser.setFileFilter(rmaFilenameFilter);
        
        try {
            // Each pass shows the dialog again; continue jumps to the while test, and isValidMap
            // is still false after a failed open, so the loop repeats.
            do {
                int results = chooser.showOpenDialog(WindowManager.getDefault().getMainWindow());
                // Cancelling or closing the dialog ends the whole selection with null.
                if (results != JFileChooser.APPROVE_OPTION) {
                    return null;
                }
                f = chooser.getSelectedFile();
                if (f == null) {
                    return null;
                }
                
                //Try to open shapefile as dataStore before setting the text
                //field.  This keeps user from selecting the wrong file (e.g.,
                //truncated shp)
                Map params = new HashMap();
                try {
                    params.put("url", f.toURI().toURL());
                } catch (Exception e) {
                    JOptionPane.showMessageDialog(null, e.getMessage(),
                            "Error!", JOptionPane.ERROR_MESSAGE);
                    continue;
                }
                
                try {
                    // DataStoreFinder returns null when no factory accepts the file, such as a
                    // file in another format; that case is reported with the invalid-shape
                    // message.
                    dataStore = DataStoreFinder.getDataStore(params);
                    if (dataStore == null) {
                        throw new IOException(BrowserI18n.getI18n("InvalidShapeTypeSelected.Msg").getText());
                    }
                } catch (IOException ex) {
                    JOptionPane.showMessageDialog(null, ex.getMessage(),
                            "Error!", JOptionPane.ERROR_MESSAGE);
                    continue;
                }

                //Check to make sure the shapefile is a polygon.
                GeometryDescriptor geometryDescriptor =
                        dataStore.getSchema(dataStore.getTypeNames()[0]).getGeometryDescriptor();
                // Polygon shapes with or without M or Z values are accepted; point and line
                // shapefiles are rejected.
                ShapeType shapeType = JTSUtilities.getShapeType(geometryDescriptor);
                isValidMap = true;
                if (!shapeType.equals(ShapeType.POLYGON)
                        && !shapeType.equals(ShapeType.POLYGONM)
                        && !shapeType.equals(ShapeType.POLYGONZ)) {
                    String msg =
                            BrowserI18n.getI18n("InvalidShapeTypeSelected.Msg").getText();
                    String title =
                            BrowserI18n.getI18n("InvalidShapeTypeSelected.Msg.Title").getText();
                    JOptionPane.showMessageDialog(null, msg, title,
                            JOptionPane.INFORMATION_MESSAGE);
                    isValidMap = false;
                    // The rejected store is disposed and nulled here so the finally block does not
                    // dispose it a second time.
                    dataStore.dispose();
                    dataStore = null;
                }
                
            } while (!isValidMap);
        } finally {
            // The store is needed only for the geometry check, so the accepted one is released
            // before returning.
            if (dataStore != null) {
                dataStore.dispose();
            }
        }
        //Save the path the file was loaded from so dialog starts
        //in that directory next time it is run.
        Preferences p = Preferences.userNodeForPackage(this.getClass());
        p = p.node("ShapefileChooserField");
        // Reached only after a valid polygon file was chosen, so f is set; its parent folder
        // becomes the next default.
        p.put(LAST_DIR_KEY, f.getParent());
        return new RmaFile(f.getAbsolutePath());
    }
}
