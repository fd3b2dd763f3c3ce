// Stand-in for NetBeans' DialogDisplayer.
package com.rma.client;

import static org.openide.NotifyDescriptor.*;

import hec2.windows.WindowManager;
import java.awt.*;
import java.awt.event.ActionEvent;
import java.util.Arrays;
import javax.swing.*;
import org.openide.*;

public class DialogDisplayerImpl extends DialogDisplayer {
    public Object notify(NotifyDescriptor nd) {
        JDialog dialog = build(nd, true);
        dialog.setLocationRelativeTo(dialog.getOwner());
        dialog.setVisible(true);
        return nd.getValue();
    }

    public Dialog createDialog(DialogDescriptor dd) {
        return build(dd, dd.isModal());
    }

    private JDialog build(NotifyDescriptor nd, boolean modal) {
        JDialog dialog = new JDialog(WindowManager.getDefault().getMainWindow(), nd.getTitle(), modal);
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        nd.setValue(CLOSED_OPTION);
        Object[] options = nd.getOptions();
        String[] names = {};
        if (options == null) {
            boolean yes = nd.getOptionType() == YES_NO_OPTION;
            // Any option type other than YES_NO_OPTION gets OK and Cancel in this stub, so
            // YES_NO_CANCEL_OPTION shows two buttons, unlike NetBeans, which shows Yes, No and
            // Cancel; the labels here are fixed English text.
            options = yes ? new Object[] {YES_OPTION, NO_OPTION} : new Object[] {OK_OPTION, CANCEL_OPTION};
            names = yes ? new String[] {"Yes", "No"} : new String[] {"OK", "Cancel"};
        }
        JPanel buttons = new JPanel();
        for (int i = 0; i < options.length; i++) {
            Object option = options[i];
            JButton button = option instanceof JButton b ? b : new JButton(i < names.length ? names[i] : "" + option);
            button.addActionListener(e -> pressed(dialog, nd, option));
            buttons.add(button);
        }
        dialog.add(nd.getMessage() instanceof Component c ? c : new JLabel("" + nd.getMessage()));
        dialog.add(buttons, BorderLayout.SOUTH);
        dialog.pack();
        return dialog;
    }

    private void pressed(JDialog dialog, NotifyDescriptor nd, Object option) {
        nd.setValue(option);
        Object[] closing = null;
        if (nd instanceof DialogDescriptor dd) {
            if (dd.getButtonListener() != null) {
                dd.getButtonListener().actionPerformed(new ActionEvent(option, ActionEvent.ACTION_PERFORMED, null));
            }
            closing = dd.getClosingOptions();
        }
        if (closing == null || Arrays.asList(closing).contains(option)) {
            dialog.dispose();
        }
    }
}
