// Stand-in for HEC/RMA's RmaJTable.
package rma.swing;

import javax.swing.JTable;

public class RmaJTable extends JTable {
    public void setCheckBoxCellEditor(int column) {
        var c = getColumnModel().getColumn(column);
        c.setCellEditor(getDefaultEditor(Boolean.class));
        c.setCellRenderer(getDefaultRenderer(Boolean.class));
    }
}
