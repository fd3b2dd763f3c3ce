// Stand-in for HEC/RMA's ManagerNode.
package com.rma.ui;

import com.rma.commands.Command;
import com.rma.factories.*;
import com.rma.model.*;
import hec2.windows.WindowManager;
import java.util.logging.*;
import javax.swing.*;
import javax.swing.tree.DefaultMutableTreeNode;

public class ManagerNode extends DefaultMutableTreeNode {
    private AbstractManager mManager;

    public ManagerNode(String name) {
        super(name);
    }

    public void setManager(AbstractManager manager) {
        mManager = manager;
    }

    public AbstractManager getManager() {
        return mManager;
    }

    public String toString() {
        return "" + (mManager != null ? mManager.getName() : getUserObject());
    }

    public boolean hasEditor() {
        return false;
    }

    public void editManager() {
    }

    public boolean isMapDisplayable() {
        return false;
    }

    protected void createMenus(JPopupMenu popup) {
        if (hasEditor()) {
            popup.add("Edit").addActionListener(e -> editManager());
        }
        Class c = mManager.getClass();
        addItem(popup, "Rename...", RenameManagerFactory.getCommand(c));
        addItem(popup, "Save As...", SaveManagerAsFactory.getCommand(c));
        addItem(popup, "Delete", DeleteManagerFactory.getCommand(c));
    }

    public JPopupMenu getPopupMenu() {
        JPopupMenu popup = new JPopupMenu();
        createMenus(popup);
        return popup;
    }

    private void addItem(JPopupMenu popup, String title, String command) {
        JMenuItem item = popup.add(title);
        item.setEnabled(command != null);
        item.addActionListener(e -> {
            boolean ask = title.endsWith("...");
            String name = ask ? JOptionPane.showInputDialog(WindowManager.getDefault().getMainWindow(), "New name:") : "";
            if (name == null || ask && name.isBlank()) {
                return;
            }
            try {
                Class<?> c = Class.forName(command);
                Object cmd = ask ? c.getConstructor(AbstractManager.class, String.class).newInstance(mManager, name.trim())
                        : c.getConstructor(AbstractManager.class).newInstance(mManager);
                ((Command) cmd).doCommand();
                Project.getCurrentProject().fireProjectChanged();
            } catch (ReflectiveOperationException | ClassCastException ex) {
                Logger.getLogger("com.rma").log(Level.WARNING, "Cannot run " + command, ex);
            }
        });
    }
}
