// Stand-in for HEC/RMA's AbstractSortableContainerNode.
package com.rma.ui;

import com.rma.factories.ProjectNodeFactory;
import com.rma.model.*;
import java.util.*;
import javax.swing.JPopupMenu;
import javax.swing.tree.DefaultMutableTreeNode;

public abstract class AbstractSortableContainerNode extends DefaultMutableTreeNode {
    public AbstractSortableContainerNode(String label) {
        super(label);
    }

    public abstract String getManagerType();

    protected void createMenus(JPopupMenu popup) {
    }

    public JPopupMenu getPopupMenu() {
        JPopupMenu popup = new JPopupMenu();
        createMenus(popup);
        return popup;
    }

    public void refresh() {
        removeAllChildren();
        List<ManagerNode> nodes = new ArrayList<>();
        for (AbstractManager m : Project.getCurrentProject().getManagers()) {
            ManagerNode node = m.getClass().getName().equals(getManagerType()) ? ProjectNodeFactory.createNode(m) : null;
            if (node != null) {
                nodes.add(node);
            }
        }
        nodes.sort(Comparator.comparing(ManagerNode::toString, String.CASE_INSENSITIVE_ORDER));
        nodes.forEach(this::add);
    }
}
