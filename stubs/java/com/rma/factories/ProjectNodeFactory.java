// Stand-in for HEC/RMA's ProjectNodeFactory.
package com.rma.factories;

import com.rma.model.AbstractManager;
import com.rma.ui.ManagerNode;
import java.util.ServiceLoader;
import java.util.logging.*;

public class ProjectNodeFactory {
    public interface ProjectNodeMappingProvider {
        Class getObjectClass();

        Class getProjectNodeClass();
    }

    public static ManagerNode createNode(AbstractManager m) {
        for (ProjectNodeMappingProvider p : ServiceLoader.load(ProjectNodeMappingProvider.class)) {
            try {
                if (p.getObjectClass() == m.getClass()) {
                    ManagerNode node = (ManagerNode) p.getProjectNodeClass().getConstructor().newInstance();
                    node.setManager(m);
                    return node;
                }
            } catch (ReflectiveOperationException | ClassCastException ex) {
                Logger.getLogger("com.rma").log(Level.WARNING, "No node for " + m, ex);
            }
        }
        return null;
    }
}
