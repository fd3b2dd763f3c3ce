package hec2.fia.reservoirs.importres.ui;

import com.rma.io.RmaFile;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.geotools.data.DataStore;
import org.geotools.data.DataStoreFinder;
import org.geotools.data.DataUtilities;
import org.geotools.data.simple.SimpleFeatureIterator;
import org.geotools.data.simple.SimpleFeatureSource;
import org.opengis.feature.simple.SimpleFeature;

import rma.swing.table.AbstractRmaTableModel;

public class ReservoirImportTableModel extends AbstractRmaTableModel
{

    public ReservoirImportTableModel()
    {
        m_columnNames = new String[]
        {
            "Name", "Corps Project"
        };
    }

    @Override
    public int getRowCount()
    {
        return mData.size();
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex)
    {
        RowItem row = mData.get(rowIndex);
        switch (columnIndex)
        {
            case 0:
                row.name = aValue != null ? aValue.toString() : "";
                break;
            case 1:
                row.corpsProject = aValue != null ? Boolean.valueOf(aValue.toString()) : false;
                break;

        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
        return (columnIndex != 0 && mData.get(rowIndex).unique);
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        RowItem row = mData.get(rowIndex);
        switch (columnIndex)
        {
            case 0:
                return row.name;
            case 1:
                return row.corpsProject;
        }
        return null;
    }

    public boolean isFeatureUnique(int row)
    {

        return mData.get(row).unique;

    }

    public Map<String, Boolean> getData()
    {
        Map<String, Boolean> data = new HashMap<String, Boolean>();
        for (int i = 0; i < mData.size(); i++)
        {
            RowItem row = mData.get(i);
            if (row.unique)
            {
                data.put(row.name, row.corpsProject);
            }
        }
        return data;
    }
    List<RowItem> mData = new ArrayList<>();

    void setData(RmaFile file, String columnName) throws IOException
    {
        m_columnNames[0] = columnName != null ? columnName : "";
        Map<String, Serializable> params = new HashMap<>();
        params.put("url", DataUtilities.fileToURL(file));
        
        mData.clear();
        DataStore dataStore = null;
        SimpleFeatureIterator features = null;
        Object attribute = null;
        Map<Object, RowItem> uniqueRows = new HashMap<Object, RowItem>();
        try
        {
            dataStore = DataStoreFinder.getDataStore(params);
            if (dataStore == null)
            {
                throw new IOException("Unable to read shapefile: " + file.getAbsolutePath());
            }
            SimpleFeatureSource featureSource = dataStore.getFeatureSource(dataStore.getTypeNames()[0]);
            features = featureSource.getFeatures().features();
            while (features.hasNext())
            {
                SimpleFeature next = features.next();
                attribute = next.getAttribute(columnName != null ? columnName : "");
                if (attribute == null)
                {
                    continue;
                }
                RowItem ri = new RowItem();
                ri.corpsProject = false;
                ri.name = attribute.toString();
                
                if (uniqueRows.get(attribute) != null)
                {                   
                    uniqueRows.get(attribute).unique = false;
                    continue;
                }
                
                
                uniqueRows.put(attribute, ri);
                mData.add(ri);
            }
        }
        finally
        {
            if (features != null)
            {
                features.close();
            }
            if (dataStore != null)
            {
                dataStore.dispose();
            }
            fireTableDataChanged();
        }
    }
    
    private class RowItem
    {

        public String name = "";
        public Boolean corpsProject = false;
        public boolean unique = true;
    }
    
    
}
