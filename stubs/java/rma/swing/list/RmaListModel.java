// Stand-in for HEC/RMA's RmaListModel.
package rma.swing.list;

import java.util.List;
import javax.swing.DefaultComboBoxModel;

public class RmaListModel<T> extends DefaultComboBoxModel<T> {
    public RmaListModel() {
    }

    public RmaListModel(boolean unused, List<T> items) {
        items.forEach(this::addElement);
    }
}
