// Stand-in for HEC/RMA's AbstractRmaTableModel.
package rma.swing.table;

import javax.swing.table.AbstractTableModel;

public abstract class AbstractRmaTableModel extends AbstractTableModel {
    protected String[] m_columnNames = new String[0];

    public int getColumnCount() {
        return m_columnNames.length;
    }

    public String getColumnName(int column) {
        return m_columnNames[column];
    }
}
