/*
 * Opens a modal dialog that edits the name and corps-project columns of the reservoir manager's
 * shapefile, with OK, Apply and Cancel buttons. The action builds the panel and the descriptor,
 * and the inner listener decides for each button press whether to save the panel and then the
 * manager, and whether to close.
 */
package hec2.fia.reservoirs.ui.action;

import hec2.fia.reservoirs.model.ReservoirColumnNames;
import hec2.fia.reservoirs.model.ReservoirManager;
import hec2.fia.util.shapefile.ShapefileEditorPanel;
import hec2.windows.WindowManager;

import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JFrame;

import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;

import rma.util.RMAIO;

public class EditAction extends AbstractAction
{
   private final ReservoirManager mReservoirManager;

   public EditAction(ReservoirManager mgr)
   {
      String name = ResourceBundle.getBundle("hec2/fia/reservoirs/ui/action/Bundle").getString("EditReservoirs.Action.Name.label"); // NOI18N
      putValue(Action.NAME, name);
      mReservoirManager = mgr;
   }

   //constants for modal buttons
   protected final JButton OK = new JButton(ResourceBundle.getBundle("hec2/fia/reservoirs/ui/action/Bundle").getString("EditReservoirs.Action.Ok.Text.label")); // NOI18N
   /**
    * Each action instance makes its own three buttons, and OKListener tells them apart by identity
    * because JButton keeps Object's equals.
    */
   protected final JButton APPLY = new JButton(ResourceBundle.getBundle("hec2/fia/reservoirs/ui/action/Bundle").getString("EditReservoirs.Action.Apply.Text.label")); // NOI18N
   protected final JButton CANCEL = new JButton(ResourceBundle.getBundle("hec2/fia/reservoirs/ui/action/Bundle").getString("EditReservoirs.Action.Cancel.Text.label")); // NOI18N

   /**
    * Invoked when an action occurs.
    */
   public void actionPerformed(ActionEvent e)
   {
      String[] columnNames = new String[] {ReservoirColumnNames.NAME.getName(), ReservoirColumnNames.CORPS_PROJECT.getName()};
      JFrame parentWindow = WindowManager.getDefault().getMainWindow();
      try
      {
         // If building the panel from the file throws IOException, the message is posted against
         // the main window and no dialog opens.
         ShapefileEditorPanel panel = new ShapefileEditorPanel(mReservoirManager.getFile(), columnNames);
         OKListener listener = new OKListener(panel, mReservoirManager);
         DialogDescriptor dd = new DialogDescriptor(panel, ResourceBundle.getBundle("hec2/fia/reservoirs/ui/action/Bundle").getString("EditReservoirs.Dialog.Title.label"), true, listener); // NOI18N
         dd.setOptions(new JButton[]{OK, APPLY, CANCEL});
         // The descriptor needs the listener when it is constructed, so the listener can only get
         // the descriptor afterwards, and it must have it before any button is pressed.
         listener.setDialogDescriptor(dd);
         Dialog dialog = DialogDisplayer.getDefault().createDialog(dd);
         dialog.setLocationRelativeTo(WindowManager.getDefault().getMainWindow());
         dialog.pack();
         // The descriptor was created modal, so this call blocks until the dialog closes.
         dialog.setVisible(true);
      }
      catch(IOException ex)
      {
         RMAIO.postError(parentWindow, ex.getMessage());
      }
   }
   private class OKListener implements ActionListener
   {
      ShapefileEditorPanel mPanel;
      ReservoirManager mManager;
      DialogDescriptor mDd;
      public OKListener(ShapefileEditorPanel panel, ReservoirManager mgr)
      {
         mPanel = panel;
         mManager = mgr;
      }
      public void actionPerformed(ActionEvent e)
      {
         boolean close = false;
         // A source that is none of the three buttons leaves close false, so nothing happens.
         if (OK.equals(e.getSource()) || APPLY.equals(e.getSource()))
         {
            try
            {
               // The panel save runs before the manager save; if either throws, the error is shown
               // over the panel and the method returns, so the dialog stays open for another try.
               mPanel.savePanel();
               mManager.saveData();
            }
            catch (IOException ex)
            {
               RMAIO.postError(mPanel, ex.getMessage());
               return;
            }
            // Apply saves but keeps the dialog open; only OK closes it, and only after a
            // successful save.
            close = OK.equals(e.getSource());
         }
         else if (CANCEL.equals(e.getSource()))
         {
            close = true;
         }
         if (close)
         {
            mPanel.close();
            // In the NetBeans dialog API, null closing options mean that every option closes the
            // dialog.
            mDd.setClosingOptions(null);
         }
      }
      private void setDialogDescriptor(DialogDescriptor dd)
      {
         mDd = dd;
      }
   }
}
