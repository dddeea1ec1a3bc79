/*
 * Shows the progress of a query run by an Account and lists its results. startLoading marks the
 * dialog as running, clears old results and starts the query with this dialog as listener.
 * Progress comes back through onItems, one item per call, and the run ends in onResult, which
 * replaces the list, or in showFailure, which reports an error; both re-enable the buttons. The
 * inherited initialized flag is true only during a run, and onCancel and requestCancel check it to
 * choose between asking the session to stop and simply hiding the dialog.
 */
package calypso.Network.Dialogs;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;

import calypso.OwnerWindow;
import calypso.Network.Account;
import calypso.Network.ProgressListener;

// referenced classes of package calypso.Network.Dialogs:
//            QueryDialogBase, ProgressActionListenerF, ProgressActionListenerG, StopActionListener

public class ProgressDialog extends QueryDialogBase
    implements ProgressListener
{

    private Account session;
    boolean finished;
    /**
     * When true, startLoading uses startWaitingQuery instead of startQuery.
     */
    boolean waiting;
    String message;
    String title;
    JPanel panel;
    JLabel messageLabel;
    JProgressBar progressBar;
    JButton cancelButton;
    JButton actionButton;
    JButton stopButton;
    JLabel statusLabel;
    JScrollPane scrollPane;
    JList resultList;
    GridLayout gridLayout;
    OwnerWindow results;
    BorderLayout borderLayout;
    GridBagLayout gridBagLayout;
    /**
     * Filled once by the static initializer; entries 1 and 2 supply the header message chosen in
     * the constructor.
     */
    private static String strings[];

    public ProgressDialog(Account session1, JFrame jframe, OwnerWindow parentWindow, boolean modal, String title1, 
            boolean waiting1)
    {
        // The base dialog gets a 600x300 size and the modality flag; every other field is set
        // below before any layout work.
        super(jframe, parentWindow, new Dimension(600, 300), modal);
        session = null;
        finished = false;
        waiting = false;
        message = "";
        title = "";
        panel = new JPanel();
        messageLabel = new JLabel();
        progressBar = new JProgressBar();
        cancelButton = new JButton();
        actionButton = new JButton();
        stopButton = new JButton();
        statusLabel = new JLabel();
        scrollPane = new JScrollPane();
        resultList = new JList(new DefaultListModel());
        gridLayout = new GridLayout();
        results = null;
        borderLayout = new BorderLayout();
        gridBagLayout = new GridBagLayout();
        // Any exception from building the layout is printed and swallowed, so the constructor
        // still returns a dialog that may be only partly laid out.
        try
        {
            results = parentWindow;
            title = title1;
            waiting = waiting1;
            // strings[1] is used only when waiting is set and debugFlag is 0; every other case
            // ends with strings[2].
            if(waiting)
            {
                message = strings[1];
                if(QueryDialogBase.debugFlag != 0)
                {
                    message = strings[2];
                }
            } else
            {
                message = strings[2];
            }
            session = session1;
            // Layout needs title and message already set; pack then sizes the window to the
            // components it added.
            buildLayout();
            pack();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    void buildLayout()
        throws Exception
    {
        setTitle(title);
        panel.setLayout(gridBagLayout);
        // Header text is Messages entry 93 followed by the message chosen in the constructor.
        messageLabel.setText((new StringBuffer()).append(Messages.get(93)).append(message).toString());
        cancelButton.setMaximumSize(new Dimension(90, 27));
        cancelButton.setPreferredSize(new Dimension(73, 27));
        cancelButton.setHorizontalTextPosition(0);
        cancelButton.setText(Messages.get(2));
        cancelButton.addActionListener(new ProgressActionListenerF(this));
        // Together with DO_NOTHING_ON_CLOSE below, closing the window does only what
        // DialogCloseListener does.
        addWindowListener(new DialogCloseListener(this));
        actionButton.setText(Messages.get(1));
        actionButton.addActionListener(new ProgressActionListenerG(this));
        stopButton.setText(Messages.get(11));
        stopButton.addActionListener(new StopActionListener(this));
        statusLabel.setText("");
        panel.setMaximumSize(new Dimension(600, 600));
        panel.setMinimumSize(new Dimension(200, 200));
        panel.setPreferredSize(new Dimension(450, 300));
        getContentPane().setLayout(borderLayout);
        scrollPane.setMaximumSize(new Dimension(400, 400));
        getContentPane().add(panel, BorderLayout.CENTER);
        // 0 is WindowConstants.DO_NOTHING_ON_CLOSE.
        setDefaultCloseOperation(0);
        // Grid rows from the top: 0 header label, 1 status label, 2 progress bar, 3 result list, 4
        // buttons with stop, action and cancel in columns 0 to 2. Anchor 10 is CENTER and 17 is
        // WEST; fill 1 is BOTH and 0 is NONE.
        panel.add(progressBar, new GridBagConstraints(0, 2, 3, 1, 0.0D, 0.0D, 10, 1, new Insets(0, 3, 0, 11), 264, 0));
        panel.add(statusLabel, new GridBagConstraints(0, 1, 3, 1, 0.0D, 0.0D, 17, 0, new Insets(0, 3, 0, 11), 414, 17));
        // Only the list row has nonzero weights, so it alone grows when the dialog is resized.
        panel.add(scrollPane, new GridBagConstraints(0, 3, 3, 1, 1.0D, 1.0D, 10, 1, new Insets(9, 3, 0, 11), 154, 8));
        scrollPane.getViewport().add(resultList, null);
        panel.add(messageLabel, new GridBagConstraints(0, 0, 3, 1, 0.0D, 0.0D, 17, 0, new Insets(0, 3, 0, 11), 414, 17));
        panel.add(stopButton, new GridBagConstraints(0, 4, 1, 1, 0.0D, 0.0D, 10, 0, new Insets(12, 3, 13, 0), 0, 0));
        panel.add(cancelButton, new GridBagConstraints(2, 4, 1, 1, 0.0D, 0.0D, 10, 0, new Insets(14, 89, 13, 11), 6, 0));
        panel.add(actionButton, new GridBagConstraints(1, 4, 1, 1, 0.0D, 0.0D, 10, 0, new Insets(14, 88, 13, 0), 6, 0));
    }

    void startLoading()
    {
        // Marks a query as running; onCancel and requestCancel act on it, and finishProcess or
        // showFailure clear it.
        initialized = true;
        new Vector();
        // Clears a cancel left over from an earlier run so the new query is not stopped at once.
        session.setCancelled(false);
        ((DefaultListModel)resultList.getModel()).removeAllElements();
        // Stop stays disabled until finishProcess or showFailure re-enables it.
        stopButton.setEnabled(false);
        progressBar.setValue(0);
        statusLabel.setText(Messages.get(73));
        // A waiting query replaces the normal one; both are started only when debugFlag is
        // nonzero.
        if(waiting)
        {
            session.startWaitingQuery(this);
            if(QueryDialogBase.debugFlag == 0)
            {
                return;
            }
        }
        session.startQuery(this);
    }

    public void onItems(Vector resultsVector)
    {
        // One step per reported item; startLoading resets the bar to 0 and finishProcess jumps it
        // to its maximum.
        progressBar.setValue(progressBar.getValue() + 1);
        ((DefaultListModel)resultList.getModel()).addElement(resultsVector.get(resultsVector.size() - 1));
        // The cast throws ClassCastException if that element is not a String.
        String s = (String)resultsVector.get(resultsVector.size() - 1);
        statusLabel.setText(s);
    }

    public void onResult(Vector vector, int i)
    {
        // The int argument is ignored.
        finishProcess(vector);
    }

    public void finishProcess(Vector vector)
    {
        int flag = QueryDialogBase.debugFlag;
        progressBar.setValue(progressBar.getMaximum());
        DefaultListModel defaultlistmodel = (DefaultListModel)resultList.getModel();
        // The final vector replaces everything onItems added instead of adding to it.
        defaultlistmodel.removeAllElements();
        for(int i = 0; i < vector.size(); i++)
        {
            defaultlistmodel.addElement(vector.get(i));
            // With debugFlag nonzero the loop stops after the first element, so the list shows at
            // most one entry.
            if(flag != 0)
            {
                break;
            }
        }

        progressBar.setValue(progressBar.getMaximum());
        statusLabel.setText(Messages.get(71));
        stopButton.setEnabled(true);
        actionButton.setEnabled(true);
        cancelButton.setEnabled(true);
        // Ends the running state, so a later onCancel hides the dialog directly.
        initialized = false;
        // active is set by onCancel, so a cancel pressed during the query closes the dialog once
        // the results arrive.
        if(active)
        {
            setVisible(false);
        }
    }

    public void completeProgress()
    {
    }

    public void advanceProgress()
    {
    }

    public void showFailure()
    {
        // Message type 0 is JOptionPane.ERROR_MESSAGE; the call blocks until the user closes the
        // box.
        JOptionPane.showMessageDialog(this, Messages.get(9), Messages.get(8), 0);
        initialized = false;
        statusLabel.setText(Messages.get(9));
        stopButton.setEnabled(true);
        actionButton.setEnabled(true);
    }

    void onCancel()
    {
        // While a query runs, cancel is disabled against repeat clicks and the dialog is left for
        // finishProcess to hide; with debugFlag nonzero it is hidden at once as well.
        if(initialized)
        {
            cancelButton.setEnabled(false);
            active = true;
            requestCancel();
            if(QueryDialogBase.debugFlag == 0)
            {
                return;
            }
        }
        setVisible(false);
    }

    void requestCancel()
    {
        // Does nothing when no query runs; otherwise it sets the session's cancel flag, which
        // startLoading clears for the next run, and disables action until the run ends.
        if(initialized)
        {
            actionButton.setEnabled(false);
            session.setCancelled(true);
            statusLabel.setText(Messages.get(72));
        }
    }

    static 
    {
        // decodes the XOR-masked string table
        String as[] = new String[3];
        String encoded[] = { "", "", "" };
        // Each character is XORed with one of five key values picked by its index modulo 5, e.g.
        // index 7 gives 7 % 5 = 2 and so the third value; each result is interned and the whole
        // array is published as strings.
        for(int n = 0; n < encoded.length; n++)
        {
            char ac[] = encoded[n].toCharArray();
            for(int i = 0; i < ac.length; i++)
            {
                int key;
                switch(i % 5)
                {
                case 0:
                    key = 66;
                    break;

                case 1:
                    key = 110;
                    break;

                case 2:
                    key = 112;
                    break;

                case 3:
                    key = 95;
                    break;

                default:
                    key = 86;
                    break;
                }
                ac[i] = (char)(ac[i] ^ key);
            }
            as[n] = (new String(ac)).intern();
        }
        strings = as;
    }
}
