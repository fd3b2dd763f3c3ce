/*
 * Loads every feature of a shapefile into memory once, shows the chosen attribute columns of each
 * in a Swing table, and writes the whole feature list back when savePanel() runs. The table model
 * reads and writes the cached SimpleFeature objects directly. An edit therefore changes a feature
 * in mFeatures at once, and changes the file only on save. The schema read at construction types
 * the columns and decides which cells can be edited, and savePanel() rebuilds the file from that
 * same schema.
 */
package hec2.fia.util.shapefile;

import com.rma.io.RmaFile;

import java.awt.BorderLayout;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import org.geotools.data.DataUtilities;
import org.geotools.data.collection.ListFeatureCollection;
import org.geotools.data.shapefile.ShapefileDataStore;
import org.geotools.data.simple.SimpleFeatureIterator;
import org.geotools.data.simple.SimpleFeatureStore;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.simple.SimpleFeatureType;
import org.opengis.feature.type.AttributeDescriptor;

/**
 * A table of the named columns of every feature of a shapefile, editable, written back by savePanel().
 */
public class ShapefileEditorPanel extends JPanel
{
   private final RmaFile mFile;
   private final String[] mColumnNames;
   /**
    * Kept from the read so savePanel() can recreate the file with the same columns and attribute
    * types.
    */
   private final SimpleFeatureType mSchema;
   /**
    * Held in file order; a table row index is an index into this list.
    */
   private final List<SimpleFeature> mFeatures = new ArrayList<SimpleFeature>();
   private final JTable mTable;

   public ShapefileEditorPanel(RmaFile file, String[] columnNames) throws IOException
   {
      super(new BorderLayout());
      mFile = file;
      mColumnNames = columnNames;
      // The store is disposed in the finally below, so no store stays open between construction
      // and savePanel().
      ShapefileDataStore dataStore = new ShapefileDataStore(DataUtilities.fileToURL(file));
      try
      {
         mSchema = dataStore.getSchema();
         SimpleFeatureIterator features = dataStore.getFeatureSource().getFeatures().features();
         while (features.hasNext())
         {
            mFeatures.add(features.next());
         }
         features.close();
      }
      finally
      {
         dataStore.dispose();
      }
      mTable = new JTable(new FeatureTableModel());
      add(new JScrollPane(mTable), BorderLayout.CENTER);
   }

   /**
    * Writes the table's values into the shapefile; geometry and other columns stay as they are.
    */
   public void savePanel() throws IOException
   {
      // Commits an edit still open in a cell first, so its value reaches the feature before the
      // features are written.
      close();
      ShapefileDataStore dataStore = new ShapefileDataStore(DataUtilities.fileToURL(mFile));
      try
      {
         // Writes the file anew from the saved schema, then adds every cached feature, edited or
         // not.
         dataStore.createSchema(mSchema);
         ((SimpleFeatureStore) dataStore.getFeatureSource()).addFeatures(new ListFeatureCollection(mSchema, mFeatures));
      }
      finally
      {
         dataStore.dispose();
      }
   }

   public void close()
   {
      if (mTable.isEditing())
      {
         mTable.getCellEditor().stopCellEditing();
      }
   }

   private class FeatureTableModel extends AbstractTableModel
   {
      public int getRowCount()
      {
         return mFeatures.size();
      }

      public int getColumnCount()
      {
         return mColumnNames.length;
      }

      @Override
      public String getColumnName(int column)
      {
         return mColumnNames[column];
      }

      @Override
      public Class<?> getColumnClass(int column)
      {
         // A column name not in the schema gets type Object, and isCellEditable refuses edits to
         // it.
         AttributeDescriptor descriptor = mSchema.getDescriptor(mColumnNames[column]);
         return descriptor != null ? descriptor.getBinding() : Object.class;
      }

      @Override
      public boolean isCellEditable(int row, int column)
      {
         return mSchema.getDescriptor(mColumnNames[column]) != null;
      }

      public Object getValueAt(int row, int column)
      {
         return mFeatures.get(row).getAttribute(mColumnNames[column]);
      }

      @Override
      public void setValueAt(Object value, int row, int column)
      {
         // Changes only the cached feature; the file follows when savePanel() runs.
         mFeatures.get(row).setAttribute(mColumnNames[column], value);
      }
   }
}
