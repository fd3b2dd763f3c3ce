// Stand-in for HEC/RMA's start class.
package com.rma.client;

import com.rma.model.Project;
import com.rma.ui.*;
import hec.map.*;
import hec.map.crs.CRS;
import hec2.fia.reservoirs.nf.ui.ReservoirContainerNode;
import hec2.windows.WindowManager;
import java.awt.*;
import java.awt.event.*;
import java.nio.file.*;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.*;
import javax.swing.*;
import javax.swing.tree.*;

public class Browser {
    private final JFrame mFrame = new JFrame("HEC-FIA");
    private final ReservoirContainerNode mRoot = new ReservoirContainerNode();
    private final JTree mTree = new JTree(mRoot);
    private final JPanel mLayers = new JPanel(new GridLayout(0, 1));
    private final MapPanel mMap = new MapPanel();

    public static void main(String[] args) {
        try {
            if (args.length > 1) {
                DisplayCoordinateReferenceSystem.getDefault().setCoordinateReferenceSystem(
                        CRS.getDefault().parseWkt(Files.readString(Path.of(args[1]))));
            }
        } catch (Exception ex) {
            Logger.getLogger("com.rma").log(Level.WARNING, "Cannot read " + args[1], ex);
        }
        Project.setCurrentProject(new Project(args.length > 0 ? args[0] : System.getProperty("user.dir")));
        SwingUtilities.invokeLater(Browser::new);
    }

    private Browser() {
        WindowManager.getDefault().setMainWindow(mFrame);
        JPanel left = new JPanel(new BorderLayout());
        left.add(new JScrollPane(mTree));
        left.add(mLayers, BorderLayout.SOUTH);
        left.setPreferredSize(new Dimension(250, 0));
        mFrame.add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, left, mMap));
        mTree.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                TreePath path = mTree.getPathForLocation(e.getX(), e.getY());
                Object node = path == null ? null : path.getLastPathComponent();
                JPopupMenu menu = node instanceof ManagerNode m ? m.getPopupMenu()
                        : node instanceof AbstractSortableContainerNode c ? c.getPopupMenu() : null;
                if (SwingUtilities.isRightMouseButton(e) && menu != null) {
                    mTree.setSelectionPath(path);
                    menu.show(mTree, e.getX(), e.getY());
                } else if (e.getClickCount() == 2 && node instanceof ManagerNode m && m.hasEditor()) {
                    m.editManager();
                }
            }
        });
        Project.getCurrentProject().addChangeListener(e -> SwingUtilities.invokeLater(this::refresh));
        refresh();
        mFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        mFrame.setSize(1000, 700);
        mFrame.setVisible(true);
    }

    private void refresh() {
        mRoot.refresh();
        ((DefaultTreeModel) mTree.getModel()).reload();
        for (int i = 0; i < mTree.getRowCount(); i++) {
            mTree.expandRow(i);
        }
        mLayers.removeAll();
        List<MapGlyph> glyphs = new ArrayList<>();
        for (int i = 0; i < mRoot.getChildCount(); i++) {
            if (mRoot.getChildAt(i) instanceof ManagerNode node && node.isMapDisplayable()
                    && node.getManager() instanceof MapObjectInterface map) {
                MapGlyph glyph = MapGlyphFactory.createGlyph(mMap, map);
                if (glyph != null) {
                    glyphs.add(glyph);
                    Component entry = LayerSelectionFactory.createLayerSelection(null, mFrame, mMap, glyph);
                    if (entry != null) {
                        mLayers.add(entry);
                    }
                }
            }
        }
        mMap.setGlyphs(glyphs);
        mLayers.revalidate();
        mFrame.repaint();
    }
}
