/*
 * Shows a Swing dialog in which the user picks a platform from the proxy catalog, selects entries
 * of that platform, chooses a local upgrade file and starts a transfer through the Account. The
 * constructor loads the catalog into versionList and buildUi fills the platform combo, whose index
 * minus one is used as the versionList index. onSelectVersion fills the file list and flags
 * cautionary entries, onBrowse and onVerify check the chosen file with UpgradeChecker, and
 * startUpgrade hands the selected entries to account.startTransfer. As a ProgressListener the
 * dialog then receives onItems, advanceProgress, onResult, finishProcess and showFailure, which
 * drive the progress bars and re-enable the controls. The _downloading flag is shared by these
 * paths and gates cancelling, closing and progress steps, and every text in encodedStrings is
 * built once at class load by toXorChars and xorDecode.
 */
package calypso.Network.Dialogs;

import calypso.Configuration.Configuration;
import calypso.Configuration.Preferences;
import calypso.CalypsoException;
import calypso.Database;
import calypso.MainFrame;
import calypso.OwnerWindow;
import calypso.Settings;
import calypso.Network.Account;
import calypso.Network.ProgressListener;
import calypso.Network.Protocol.ProtocolMessage;
import calypso.Network.Sockets.SocketClient;
import calypso.Network.SoftwareUpgrades.UpgradeChecker;
import calypso.Network.SoftwareUpgrades.UpgradeDownloader;
import calypso.Network.SoftwareUpgrades.UpgradeFileFilter;
import calypso.Utilities.Utils;
import calypso.proxies.FileVersion;
import calypso.proxies.ProxyCatalog;

import com.Ostermiller.util.Browser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.FileHandler;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

/**
 * UpgradeDialog is the user interface for the upgrade system
 */
public class UpgradeDialog extends QueryDialogBase implements ProgressListener
{
	/**
	 * Resource bundle shared by all instances, loaded by the static initializer at class load;
	 * buildUi, loadLabels and the result handlers read their texts from it, so it must exist
	 * before any dialog is built.
	 */
	static ResourceBundle bundle;
	/** Logger for this class */
	private Logger _logger = Logger.getLogger(encodedStrings[8]);
	/**
	 * Backs fileList; onSelectVersion puts one JPanel per versionVector entry into it, so list
	 * index i always refers to versionVector element i.
	 */
	DefaultListModel fileListModel = new DefaultListModel();
	JPanel rootPanel = new JPanel();
	JPanel detailsPanel = new JPanel();
	JPanel bottomPanel = new JPanel();
	TitledBorder titledBorder1;
	TitledBorder titledBorder2;
	JPanel buttonPanel = new JPanel();
	FlowLayout buttonsLayout = new FlowLayout();
	JButton startButton = new JButton();
	JButton stopButton = new JButton();
	JLabel label1 = new JLabel();
	JComboBox platformCombo = new JComboBox();
	JLabel label2 = new JLabel();
	JTextField directoryField = new JTextField();
	JOptionPane optionPane = new JOptionPane();
	JLabel statusLabel = new JLabel();
	JLabel percentLabel = new JLabel();
	JProgressBar overallProgress = new JProgressBar();
	JProgressBar itemProgress = new JProgressBar();
	JButton helpButton = new JButton();
	JButton verifyButton = new JButton();
	JPanel fileRowPanel = new JPanel();
	Border border1;
	JPanel listPanel = new JPanel();
	Border border2;
	TitledBorder titledBorder3;
	JList fileList = new JList(fileListModel);
	JScrollPane listScroll = new JScrollPane();
	ButtonGroup modeGroup = new ButtonGroup();
	JPanel modePanel = new JPanel();
	TitledBorder titledBorder4;
	JRadioButton backupRadio = new JRadioButton();
	JRadioButton replaceRadio = new JRadioButton();
	JLabel warningIconLabel = new JLabel();
	JPanel infoPanel = new JPanel();
	JTextPane warningText = new JTextPane();
	JButton browseButton = new JButton();
	/**
	 * File last picked in onBrowse; its path is also copied into directoryField.
	 */
	File filer = null;
	/**
	 * File named by directoryField when Verify is pressed; it is passed to startUpgrade as the
	 * transfer source.
	 */
	File srcFile = null;
	/**
	 * True from startUpgrade until onResult, finishProcess, showFailure or a failed start resets
	 * it; cancelRun, onClose and advanceProgress act only while it is set.
	 */
	private boolean _downloading = false;
	/** Code associated with the last files selected */
	int codeSelected = 0;
	/** Index of the platform code in the combo box */
	int codeIndex = 0;
	/** Flag indicating that the user has requested close while downloading */
	boolean cancelledOnClose = false;
	boolean busy = false;
	/** True when the selected platform uses a special code */
	boolean codeB = false;
	/** Account in use */
	private Account account = null;
	/**
	 * Set through setDownloader and handed out only by the static getDownloader accessor; the
	 * dialog itself never calls it.
	 */
	private UpgradeDownloader _downloader = null;
	/** Title of the dialog box */
	private String dlgTitle = "";
	/** File entries of the selected platform */
	private Vector versionVector = new Vector(0);
	/**
	 * Entries chosen for the current transfer, replaced in startUpgrade; for the special codes
	 * recordSelection swaps in the query rows that probeServers reads as id, host and a numeric
	 * column.
	 */
	private Vector platformVector = new Vector(0);
	/** Indices of files with potential problems */
	Vector cautionaryIndices = new Vector(0);
	/** Filter applied to the file chooser */
	private UpgradeFileFilter filter = new UpgradeFileFilter();
	/** List of available versions */
	private ArrayList versionList = new ArrayList();
	/** Last used download directory */
	private File _lastDir = new File(new Configuration().getDownloadDirectory().toString());
	/** Parent main frame */
	private MainFrame mainFrame;
	/** Log dialog */
	private LogDialog _logDialog;
	/** Icon bitmap */
	private ImageIcon icon = null;
	JPanel bottomButtonsPanel = new JPanel();
	JPanel progressPanel = new JPanel();
	GridLayout progressLayout = new GridLayout();
	BorderLayout rowLayout = new BorderLayout();
	GridBagLayout modeLayout = new GridBagLayout();
	GridBagLayout fileRowLayout = new GridBagLayout();
	JPanel sidePanel = new JPanel();
	BorderLayout sidePanelLayout = new BorderLayout();
	GridBagLayout infoLayout = new GridBagLayout();
	GridBagLayout detailsLayout = new GridBagLayout();
	BorderLayout rootPanelLayout = new BorderLayout();
	GridBagLayout bottemButtonsLayout = new GridBagLayout();
	GridBagLayout bottomPanelLayout = new GridBagLayout();
	/** Currently selected platform */
	FileVersion version = null;
	/** When set, a finished run is reported as failed */
	private boolean forceMode = false;
	/**
	 * Its initial text is set in buildUi and replaced in loadLabels when the bundle supplies one.
	 */
	JButton verifyCopyButton = new JButton();
	/**
	 * Default help file path; loadLabels overwrites it from the bundle and openHelp uses it
	 * whenever no file name is given.
	 */
	private String helpUrl = encodedStrings[5];
	/**
	 * When set, onResult clicks the browse button after each run so that another file can be
	 * chosen right away; autoRunPlatform and enableAutoRun set it.
	 */
	private boolean autoRun = false;
	private int maxTries = 2;
	BorderLayout borderLayout1 = new BorderLayout();

	/** Constructor */
	public UpgradeDialog(Account account, JFrame frame,
		OwnerWindow ownerWindow, String title, boolean modal)
	{
		// Starts from a 500 by 400 size; the pack calls in buildUi and below then resize the
		// dialog to its laid-out contents.
		super(frame, ownerWindow, new Dimension(500, 400), modal);

		// The logger writes through the program's shared file handler and takes its level, so
		// fine-level messages from logMessage appear only if that handler's level allows them.
		FileHandler logHandler = Utils.getLogHandler();
		_logger.addHandler(logHandler);
		_logger.setLevel(logHandler.getLevel());
		_logger.entering(encodedStrings[8], encodedStrings[7]);

		this.account = account;

		dlgTitle = title;

		this.mainFrame = (MainFrame) frame;

		try
		{
			// versionList must be loaded before buildUi, because buildUi copies the names of its
			// non-null entries into the platform combo after the placeholder item.
			Database db = new Database();
			versionList = new ProxyCatalog(db).collectAll();

			buildUi();

			loadLabels();

			// Set file name filter
			filter.setPattern(encodedStrings[9]);
			// Stop stays off until startUpgrade starts a transfer in backup mode.
			stopButton.setEnabled(false);

			pack();
		} catch (Exception e)
		{
			// Any failure while reading the catalog or building the UI is only logged, so the
			// dialog still exists but may be incomplete.
			logMessage(new StringBuffer().append(encodedStrings[6]).append(e.getMessage()).toString(), false);
			e.printStackTrace();
		}
	}

	/** Constructor for testing */
	public UpgradeDialog(JFrame frame)
	{
		// Chains to the main constructor with no account, no owner window and a non-modal dialog,
		// then builds the UI and labels again.
		this((Account) null, frame, null, encodedStrings[109], false);
		try
		{
			buildUi();
			loadLabels();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/** Main for test */
	public static void main(String[] args)
	{
		try
		{
			// Uses the platform look and feel; if it cannot be set, the default look stays and the
			// error is ignored.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e)
		{
		}

		JFrame myFrame = new JFrame();
		// Gives the test frame an icon from an image file so the dialog has an owner to show
		// against.
		myFrame.setIconImage(
			Toolkit.getDefaultToolkit(
			).createImage(
				encodedStrings[46]
			));
		UpgradeDialog dlg = new UpgradeDialog(myFrame);

		dlg.setVisible(true);
	}

	/**
	 * Builds borders, texts and the nested panel layout, fills the platform combo and wires the
	 * listeners; it reads bundle keys, so a missing key throws MissingResourceException, which the
	 * constructor catches and logs.
	 */
	private void buildUi() throws Exception
	{
		int _d = debugFlag;
		setTitle(dlgTitle);
		getContentPane().setLayout(borderLayout1);
		// Must run before the warning label gets its icon below, since loadIcon is what assigns
		// the icon field.
		loadIcon();

		border1 =
			BorderFactory.createBevelBorder(
				BevelBorder.LOWERED,
				Color.white,
				Color.white,
				new
				Color(103, 101, 98),
				new Color(148,
					145,
					140));
		border2 =
			BorderFactory.createBevelBorder(
				BevelBorder.LOWERED,
				Color.white,
				Color.white,
				new
				Color(103, 101, 98),
				new Color(148,
					145,
					140));
		// Four etched titled borders whose titles come from the bundle: the file list, the mode
		// panel, the details panel and the progress area.
		titledBorder3 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)), bundle.getString(encodedStrings[89]));
		titledBorder4 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)), bundle.getString(encodedStrings[93]));
		titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)), bundle.getString(encodedStrings[87]));
		titledBorder2 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)), bundle.getString(encodedStrings[96]));
		rootPanel.setLayout(rootPanelLayout);
		detailsPanel.setBorder(titledBorder1);
		detailsPanel.setLayout(detailsLayout);
		bottomPanel.setBorder(titledBorder2);
		bottomPanel.setLayout(bottomPanelLayout);
		buttonPanel.setLayout(buttonsLayout);
		percentLabel.setText(DialogMessages.get(91));
		directoryField.setText("");
		browseButton.setText(calypso.Messages.get(42));
		label1.setText(calypso.Messages.get(510));
		label2.setText(bundle.getString(encodedStrings[98]));
		buttonPanel.setBackground(SystemColor.inactiveCaptionText);
		buttonPanel.setBorder(null);
		verifyButton.setToolTipText("");
		verifyButton.setText(bundle.getString(encodedStrings[95]));
		fileRowPanel.setLayout(fileRowLayout);
		listPanel.setLayout(rowLayout);
		listPanel.setBorder(titledBorder3);
		listScroll.setBorder(BorderFactory.createLoweredBevelBorder());
		modePanel.setBorder(titledBorder4);
		modePanel.setLayout(modeLayout);
		backupRadio.setText(bundle.getString(encodedStrings[86]));
		replaceRadio.setText(bundle.getString(encodedStrings[90]));
		// A local group makes the backup and replace radio buttons mutually exclusive.
		ButtonGroup group = new ButtonGroup();
		verifyCopyButton.setText(encodedStrings[97]);
		verifyCopyButton.addActionListener(new HostDelegateListener(this));
		group.add(backupRadio);
		group.add(replaceRadio);
		warningIconLabel.setIcon(icon);
		infoPanel.setLayout(infoLayout);
		// The warning text uses a colour looked up from UIManager, a bold 10-point font (style 1
		// is Font.BOLD) and is read-only.
		warningText.setBackground(UIManager.getColor(encodedStrings[92]));
		warningText.setFont(new Font(encodedStrings[94], 1, 10));
		warningText.setEditable(false);
		warningText.setText(bundle.getString(encodedStrings[3]));
		stopButton.setText(calypso.Messages.get(41));
		startButton.setText(calypso.Messages.get(512));
		bottomButtonsPanel.setLayout(bottemButtonsLayout);
		progressPanel.setLayout(progressLayout);
		progressPanel.setBorder(new EmptyBorder(new Insets(0, 5, 0, 5)));
		// Four rows hold, in the order added below, the status label, the overall bar, the percent
		// label and the item bar.
		progressLayout.setRows(4);
		progressPanel.setMinimumSize(new Dimension(22, 76));
		progressPanel.setPreferredSize(new Dimension(162, 76));
		sidePanel.setLayout(sidePanelLayout);
		helpButton.setText(bundle.getString(encodedStrings[91]));
		getContentPane().add(rootPanel, null);
		// Row 0 of the bottom panel: the progress panel grows in both directions with weights 1.0
		// and a wide internal pad of 262 pixels.
		bottomPanel.add(
			progressPanel,
			new GridBagConstraints(
				0,
				0,
				1,
				1,
				1.0,
				1.0,
				GridBagConstraints.CENTER,
				GridBagConstraints.BOTH,
				new Insets(
					0,
					-1,
					10,
					0
				),
				262,
				2
			)
		);
		progressPanel.add(
			statusLabel,
			null
		);
		progressPanel.add(overallProgress, null);
		progressPanel.add(percentLabel, null);
		progressPanel.add(itemProgress, null);
		bottomPanel.add(
			bottomButtonsPanel,
			new GridBagConstraints(
				0,
				1,
				1,
				1,
				1.0,
				1.0,
				GridBagConstraints.CENTER,
				GridBagConstraints.BOTH,
				new Insets(
					7,
					-1,
					0,
					0
				),
				20,
				2
			)
		);
		// The large left inset of 348 pushes the help button to the right edge of the bottom row.
		bottomButtonsPanel.add(
			helpButton,
			new GridBagConstraints(
				0,
				0,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.CENTER,
				GridBagConstraints.NONE,
				new Insets(
					7,
					348,
					9,
					8
				),
				13,
				-3
			)
		);
		// Order of the bottom buttons, left to right: start, stop, browse, verify copy.
		buttonPanel.add(startButton, null);
		buttonPanel.add(stopButton, null);
		buttonPanel.add(browseButton, null);
		buttonPanel.add(verifyCopyButton, null);
		rootPanel.add(bottomPanel, BorderLayout.CENTER);
		rootPanel.add(detailsPanel, BorderLayout.NORTH);
		// Details grid: row 0 holds the platform label and combo, column 2 holds the side panel
		// over rows 0 and 1, row 1 holds the file list over two columns and row 2 holds the file
		// row over all three.
		detailsPanel.add(
			label1,
			new GridBagConstraints(
				0,
				0,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.WEST,
				GridBagConstraints.NONE,
				new Insets(
					0,
					10,
					0,
					0
				),
				7,
				7
			)
		);
		detailsPanel.add(
			platformCombo,
			new GridBagConstraints(
				1,
				0,
				1,
				1,
				1.0,
				0.0,
				GridBagConstraints.WEST,
				GridBagConstraints.BOTH,
				new Insets(
					5,
					10,
					0,
					0
				),
				-2,
				0
			)
		);
		fileRowPanel.add(
			directoryField,
			new GridBagConstraints(
				1,
				0,
				1,
				1,
				1.0,
				0.0,
				GridBagConstraints.WEST,
				GridBagConstraints.BOTH,
				new Insets(
					9,
					11,
					3,
					0
				),
				40,
				1
			)
		);
		fileRowPanel.add(
			verifyButton,
			new GridBagConstraints(
				2,
				0,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.EAST,
				GridBagConstraints.NONE,
				new Insets(
					9,
					14,
					3,
					4
				),
				13,
				-3
			)
		);
		fileRowPanel.add(
			label2,
			new GridBagConstraints(
				0,
				0,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.WEST,
				GridBagConstraints.NONE,
				new Insets(
					9,
					10,
					3,
					0
				),
				0,
				7
			)
		);
		detailsPanel.add(
			sidePanel,
			new GridBagConstraints(
				2,
				0,
				1,
				2,
				1.0,
				1.0,
				GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH,
				new Insets(
					0,
					10,
					0,
					19
				),
				-3,
				-1
			)
		);
		// A gridwidth and gridheight of 0 equal GridBagConstraints.REMAINDER, so the icon label
		// takes the rest of its row and column.
		infoPanel.add(
			warningIconLabel,
			new GridBagConstraints(
				0,
				1,
				0,
				0,
				0.0,
				0.0,
				GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE,
				new Insets(
					8,
					0,
					0,
					30
				),
				0,
				0
			)
		);
		// The negative ipadx of -300 shrinks the text pane's preferred width so the warning wraps
		// instead of widening the dialog.
		infoPanel.add(
			warningText,
			new GridBagConstraints(
				0,
				0,
				1,
				2,
				1.0,
				1.0,
				GridBagConstraints.WEST,
				GridBagConstraints.BOTH,
				new Insets(
					0,
					15,
					0,
					0
				),
				-300,
				-1
			)
		);
		detailsPanel.add(
			fileRowPanel,
			new GridBagConstraints(
				0,
				2,
				3,
				1,
				1.0,
				1.0,
				GridBagConstraints.WEST,
				GridBagConstraints.BOTH,
				new Insets(
					6,
					5,
					13,
					19
				),
				10,
				3
			)
		);
		modePanel.add(
			backupRadio,
			new GridBagConstraints(
				0,
				0,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.WEST,
				GridBagConstraints.NONE,
				new Insets(
					0,
					7,
					0,
					46
				),
				16,
				0
			)
		);
		modePanel.add(
			replaceRadio,
			new GridBagConstraints(
				0,
				1,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.WEST,
				GridBagConstraints.NONE,
				new Insets(
					0,
					7,
					14,
					46
				),
				0,
				0
			)
		);
		sidePanel.add(infoPanel, BorderLayout.NORTH);
		sidePanel.add(modePanel, BorderLayout.SOUTH);
		detailsPanel.add(
			listPanel,
			new GridBagConstraints(
				0,
				1,
				2,
				1,
				1.0,
				1.0,
				GridBagConstraints.WEST,
				GridBagConstraints.BOTH,
				new Insets(
					0,
					5,
					0,
					0
				),
				-7,
				-40
			)
		);
		listPanel.add(listScroll, null);
		rootPanel.add(buttonPanel, BorderLayout.SOUTH);
		listScroll.getViewport().add(fileList, null);
		// List elements are the JPanels built in onSelectVersion, and ItemCellRenderer receives
		// this dialog so it can reach its state.
		fileList.setCellRenderer(new ItemCellRenderer(this));
		// Combobox data
		DefaultComboBoxModel data = (DefaultComboBoxModel) platformCombo.getModel();
		// Placeholder at index 0; code everywhere treats combo index 0 as no platform and uses
		// versionList.get(index - 1) for the others.
		data.addElement(calypso.Messages.get(39));
		int iTmp = 0;

		// Adds each non-null catalog entry's name; with debugFlag nonzero only the first entry is
		// examined.
		while (iTmp < versionList.size())
		{
			FileVersion version = (FileVersion) versionList.get(iTmp);
			if (version != null)
			{
				data.addElement(version.getName());
			}
			iTmp++;
			if (_d != 0) break;
		}
		// Listeners are attached only after the combo is filled, because adding the first item to
		// an empty DefaultComboBoxModel selects it and the combo would otherwise fire
		// onSelectVersion while the dialog is still being built.
		addListeners();
		// The warning panel starts hidden and is shown by updateInfo only for a platform with
		// cautionary entries.
		hideInfo();
		pack();
	} // buildUi()

	/** Adds the necessary listeners */
	private void addListeners()
	{
		// The window's close button does nothing by itself; closing is left to the window listener
		// added below, so onClose can refuse while a transfer cannot be stopped.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		helpButton.addActionListener(new HostInitListener(this));
		startButton.addActionListener(new HostBDelegateListener(this));
		browseButton.addActionListener(new DialogActionListener(this));
		stopButton.addActionListener(new StopActionListener(this));
		verifyButton.addActionListener(new HostActionListener(this));
		// selection handler
		platformCombo.addActionListener(new ComboActionListener(this));
		fileList.addListSelectionListener(new FileSelectionListener(this));
		addWindowListener(new MainDialog(this));
	}	// addListeners()

	/** Browse for a file to use */
	void onBrowse(ActionEvent e)
	{
		// Repeats the chooser until the user cancels, picks something that is not a regular file,
		// or picks a file that UpgradeChecker accepts for the selected platform's code; with the
		// placeholder platform selected, versionList.get(-1) throws and the outer catch only logs
		// it.
		int _d = debugFlag;
		try
		{
			JFileChooser chooser = new JFileChooser();
			chooser.setFileFilter(filter);
			chooser.setDialogType(JFileChooser.SAVE_DIALOG);
			chooser.setApproveButtonToolTipText(calypso.Messages.get(511));
			chooser.setDialogTitle(calypso.Messages.get(511));
			chooser.setCurrentDirectory(_lastDir);
			int returnVal = chooser.showDialog(this, calypso.Messages.get(511));
			// Fallback title for the error boxes, used when the bundle lacks the key.
			String tag = encodedStrings[21];
			try
			{
				tag = bundle.getString(encodedStrings[22]);
			} catch (MissingResourceException ex)
			{
				logMessage(new StringBuffer().append(encodedStrings[23]).append(ex.getMessage()).toString(), false);
			}
			do
			{
				if (!(returnVal == JFileChooser.APPROVE_OPTION)) break;
				filer = chooser.getSelectedFile();
				directoryField.setText(filer.getPath());
				if (!filer.isFile())
				{
					optionPane.showMessageDialog(
						this,
						calypso.Messages.get(516),
						tag,
						JOptionPane.ERROR_MESSAGE
					);
					// Throwing leaves the loop at once; the outer catch logs the message after the
					// user has seen the error box.
					throw new Exception(calypso.Messages.get(516));
				} else
				{
					UpgradeChecker checker = new UpgradeChecker();
					int selectedIndex = platformCombo.getSelectedIndex();
					FileVersion version = (FileVersion) versionList.get(selectedIndex - 1);
					if (!checker.isValidFor(filer, version.getCode()))
					{
						// Ask again until a valid file is chosen or the chooser is cancelled
						optionPane.showMessageDialog(
							this,
							calypso.Messages.get(676),
							tag,
							JOptionPane.ERROR_MESSAGE
						);
					} else
					{
						// The accepted directory becomes the start directory of later choosers and
						// is saved to the configuration in onClose.
						_lastDir = chooser.getCurrentDirectory();
						if (_d == 0) break;
					}
				}
				// Reached after a rejected file, so the chooser reopens in the directory the user
				// left it in.
				returnVal = chooser.showDialog(this, calypso.Messages.get(511));
			} while (_d == 0);
		} catch (Exception ex)
		{
			logMessage(new StringBuffer().append(encodedStrings[23]).append(ex.getMessage()).toString(), false);
		}
	}	// onBrowse()

	/** Verify button response */
	void onVerify(ActionEvent evt)
	{
		// Runs three checks in order, stopping at the first that fails with an error box: the
		// field names an existing regular file, at least one list entry is selected, and
		// UpgradeChecker accepts the file for the platform code; only then is codeSelected set and
		// startUpgrade called.
		try
		{
			srcFile = new File(directoryField.getText());
			if (!srcFile.isFile())
			{
				optionPane.showMessageDialog(
					this,
					DialogMessages.get(89),
					"",
					JOptionPane.ERROR_MESSAGE
				);
				return;
			} else if (fileList.getSelectedIndex() < 0)
			{
				optionPane.showMessageDialog(
					this,
					calypso.Messages.get(677),
					"",
					JOptionPane.ERROR_MESSAGE
				);
				return;
			} else
			{
				UpgradeChecker checker = new UpgradeChecker();
				int selectedIndex = platformCombo.getSelectedIndex();
				FileVersion platform = (FileVersion) versionList.get(selectedIndex - 1);
				if (!checker.isValidFor(srcFile, platform.getCode()))
				{
					optionPane.showMessageDialog(
						this,
						calypso.Messages.get(676),
						"",
						JOptionPane.ERROR_MESSAGE
					);
					// With debugFlag zero a rejected file stops here and no transfer starts.
					if (debugFlag == 0) return;
				}
				codeSelected = platform.getCode();
				startUpgrade(srcFile);
			}
		} catch (Exception ex)
		{
			logMessage(new StringBuffer().append(encodedStrings[121]).append(ex.getMessage()).toString(), false);
			// Any exception, including versionList.get(-1) when no platform is selected, also
			// clears the downloading flag so that close and cancel behave as idle.
			_downloading = false;
		}
	}	// onVerify()

	/** Starts the file copy process */
	public void startUpgrade(File sourceFile)
	{
		// Copies the selected versionVector entries, in ascending selection order, into a new
		// vector, records them and asks the account to start the transfer; if the account refuses,
		// the error is printed and the controls stay enabled. Example: selection indices [0, 2]
		// send versionVector[0] and versionVector[2].
		int _d = debugFlag;
		Vector vTemp = new Vector();
		// Clears any earlier cancel request and the forced-failure flag, so a new run is not
		// reported as cancelled or failed.
		account.setCancelled(false);
		forceMode = false;
		int iTmp = 0;
		int[] indices = fileList.getSelectedIndices();
		logMessage(
			new StringBuffer().append(encodedStrings[49]).append(codeSelected).append(encodedStrings[47]).append(indices.length).toString(),
			true
		);
		if (indices.length > 0)
		{
			// Set before the transfer is started so that advanceProgress accepts steps reported
			// from then on.
			_downloading = true;
			while (iTmp < indices.length)
			{
				if (Settings.isDebug()) System.out.println(new StringBuffer().append(encodedStrings[50]).append(versionVector.get(indices[iTmp])).toString());
				vTemp.addElement(versionVector.get(indices[iTmp]));
				if (_d != 0) break;
				iTmp++;
			}

			// clear() empties the previous vector object itself, so any other holder of that
			// object sees it emptied before the new selection takes its place.
			platformVector.clear();
			platformVector = vTemp;
			// Must follow the assignment above, because recordSelection reads platformVector and
			// may replace it with query rows.
			recordSelection();

			if (!account.startTransfer(this, vTemp, sourceFile, codeSelected, backupRadio.isSelected()))
			{
				System.err.println(new StringBuffer().append(encodedStrings[48]).append(account.getLastError()).toString());
				_downloading = false;
				return;
			}

			startButton.setEnabled(false);
			setControlsEnabled(false);
			setBusyCursor(true);
			// In replace mode Stop stays disabled, which also makes onClose refuse to close the
			// dialog until the transfer ends.
			if (replaceRadio.isSelected())
			{
				stopButton.setEnabled(false);
				if (_d != 0) stopButton.setEnabled(true);
			} else
			{
				stopButton.setEnabled(true);
			}
			// Help stays usable during a run, and setBusyCursor keeps its normal cursor to match.
			helpButton.setEnabled(true);
			// Both bars run from 0 to 100; onItems advances the item bar and advanceProgress the
			// overall bar.
			itemProgress.setMaximum(100);
			overallProgress.setMaximum(100);
			overallProgress.setValue(0);
			itemProgress.setValue(0);
			// Also creates the log dialog on first use, through clearLog.
			clearLog();
			postStatus(
				new StringBuffer().append('@').append(
					DialogMessages.get(82)
				).toString()
			);
		}
	}	// startUpgrade()

	/** On selection of a version */
	void onSelectVersion(ActionEvent evt)
	{
		// Rebuilds the file list for the platform chosen in the combo. Index 0 hides the warning
		// panel and disables both radios; any other index loads the entries for that platform's
		// code, adds missing catalog entries for the B codes, flags cautionary entries and renders
		// one padded label per entry.
		int _d = debugFlag;
		try
		{
			Vector vTemp = new Vector(0);
			DefaultListModel displayList = (DefaultListModel) fileList.getModel();
			displayList.removeAllElements();
			// Each new platform starts in backup mode.
			backupRadio.setSelected(true);
			codeIndex = platformCombo.getSelectedIndex();
			if (codeIndex != 0)
			{
				version = (FileVersion) versionList.get(codeIndex - 1);
				Database db = new Database();
				versionVector = new ProxyCatalog(db).buildVector(version.getCode());
				codeB = isSpecialCode(version.getCode());
				// The radios are turned on only when the platform has entries; an empty list
				// leaves them as they were.
				if (versionVector.size() > 0)
				{
					replaceRadio.setEnabled(true);
					backupRadio.setEnabled(true);
				}

				// For a B code, catalog keys of the same code that are not yet listed are appended
				// before flagging, so they can be flagged too.
				if (!codeB && isCodeB(version.getCode()))
				{
					addMatchingEntries(db, versionVector, version.getCode());
				}

				// Indices into versionVector of entries that findMatchingIndices found in a file
				// set with database records.
				cautionaryIndices = findMatchingIndices(db, versionVector);

				int spaces = 3;
				int pad = spaces;
				if (cautionaryIndices.size() > 0)
				{
					// With any flagged entry, plain labels are indented by the gap plus the icon
					// width so their text lines up with flagged ones. Example: a 16-pixel icon
					// gives 3 + 16 = 19, matching a flagged label's 16-pixel icon plus its 3-pixel
					// gap.
					spaces += icon.getIconWidth();
					// updateInfo may disable replace again right after it was enabled above, when
					// the platform does not use a special code.
					updateInfo(codeB);
					if (_d != 0) hideInfo();
				} else
				{
					hideInfo();
				}

				for (int iTmpB = 0; iTmpB < versionVector.size(); iTmpB++)
				{
					Vector vRep = (Vector) versionVector.get(iTmpB);
					JPanel tmpPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
					java.awt.Font myFont = fileList.getFont();
					FontMetrics metrics = getFontMetrics(myFont);
					tmpPanel.setFont(myFont);
					JLabel label;
					if (cautionaryIndices.contains(new Integer(iTmpB)))
					{
						label = new JLabel(vRep.get(0).toString(), icon, SwingConstants.LEADING);
						label.setIconTextGap(pad);
					} else
					{
						label = new JLabel(vRep.get(0).toString(), SwingConstants.LEADING);
						label.setBorder(new EmptyBorder(new Insets(0, spaces, 0, 0)));
					}
					tmpPanel.add(label);
					// Row height is ascent plus descent plus a third of the ascent; for ascent 12
					// and descent 3 it is 12 + 3 + 4 = 19 pixels.
					int prefHeight = metrics.getMaxAscent() + metrics.getMaxDescent() + metrics.getMaxAscent() / 3;
					// Uses the list's current width, which is 0 until the list has been laid out.
					tmpPanel.setPreferredSize(new Dimension(fileList.getSize().width, prefHeight));
					displayList.addElement(tmpPanel);
					if (_d != 0) break;
				}

				// Returns here so the hide-and-disable steps below run only for the placeholder.
				if (_d == 0) return;
			}
			hideInfo();
			replaceRadio.setEnabled(false);
			backupRadio.setEnabled(false);
		} catch (Exception ex)
		{
			logMessage(new StringBuffer().append(encodedStrings[102]).append(ex.toString()).toString(), false);
		}
	}	//onSelectVersion()

	/** Cancel current operation */
	void cancelRun(
	)
	{
		// Only marks the run as cancelled and disables Stop; the controls are restored later by
		// onResult, finishProcess or showFailure.
		if (_downloading)
		{
			stopButton.setEnabled(false);
			account.setCancelled(true);
			postStatus(new StringBuffer().append('@').append(DialogMessages.get(72)).toString());
		}
	}	// cancelRun()

	/** Response to click on close button */
	private void onClose(
	)
	{
		// While a transfer runs, closing is refused when Stop is disabled, which is the case in
		// replace mode and after a cancel was already requested; a second close click during
		// cancelling is therefore ignored. Otherwise the run is cancelled and the dialog hidden,
		// and cancelledOnClose makes onResult hide it again when the result arrives.
		if (_downloading)
		{
			if (stopButton.isEnabled() == false) return;
			else stopButton.isEnabled();
			browseButton.setEnabled(false);
			cancelledOnClose = true;
			cancelRun();
			setVisible(false);
			if (debugFlag != 0) setVisible(false);
		} else setVisible(false);

		disposeLogDialog();
		// Saves the last used directory, which the _lastDir field initializer reads back when the
		// dialog is next created.
		new Configuration().setDownloadDirectory(_lastDir.toString());
		mainFrame.onUpgradeDialogClosed();
		if (!cancelledOnClose)
		{
			System.err.println(encodedStrings[120]);
			System.gc();
			System.runFinalization();
			System.gc();
		}
	}	// onClose()

	/** Create the log dialog */
	private void createLogDialog(
	)
	{
		// Created lazily by logLine, clearLog or the createRequest accessor, so showLog needs one
		// of those to have run first.
		_logDialog = new LogDialog(this);
	}	// createLogDialog()

	/** Deallocates memory in an orderly manner */
	private void disposeLogDialog(
	)
	{
		// Closes the log window if it is showing and disposes it, then asks the JVM to collect and
		// finalize.
		if (_logDialog != null)
		{
			if (_logDialog.isVisible()) _logDialog.close();
			_logDialog.dispose();
			System.gc();
			System.runFinalization();
			System.gc();
		}
	} //disposeLogDialog()

	/** Loads the warning icon */
	private void loadIcon()
	{
		URL url = null;
		try
		{
			// The class is looked up once and cached in cachedClass; loadClass turns a missing
			// class into NoClassDefFoundError, which is caught here so the icon is simply left
			// null.
			Class cls = cachedClass == null ? (cachedClass = loadClass(encodedStrings[44])) : cachedClass;
			url = cls.getResource(encodedStrings[42]);
		} catch (NoClassDefFoundError missing)
		{
			url = null;
		}
		if (url != null)
		{
			icon = new ImageIcon(url, encodedStrings[43]);
			// Returns once the icon is loaded, so the message below is logged only when the
			// resource was not found.
			if (debugFlag == 0) return;
		}
		logMessage(encodedStrings[45], false);
	}	// loadIcon()

	/** Hands this dialog to a Utils instance */
	private void initUtils()
	{
		Utils utils = new Utils();
		utils.attach(this);
	}	// initUtils()

	/** Finds matching files from the given list
	 * @param platformList List of files to check
	 */
	private Vector findMatchingIndices(Database db, Vector platformList)
	{
		// Asks the account for the file sets of the given entries, runs a query for each set using
		// the first value nested three levels inside its element 0, and when rows come back flags
		// every entry whose key (element 1) occurs as text in the set's element 1. Matching is by
		// substring, so key 12 also matches a set string containing 3124; a failing query skips
		// only that set.
		int _d = debugFlag;
		Vector result = new Vector(0);
		Vector fileSet = account.findFileSets(platformList);
		Vector<String> columns = new Vector<String>(0);
		columns.add(encodedStrings[0]);

		String param1 = encodedStrings[2];
		String param = encodedStrings[1];

		for (int iTmp = 0; iTmp < fileSet.size(); iTmp++)
		{
			try
			{
				Vector records = db.query(new StringBuffer().append(param1).append(((Vector) ((Vector) ((Vector) fileSet.get(iTmp)).get(0)).get(0)).get(0)).append(param).toString(), columns);
				if (records.size() != 0)
				{
					int iTmpB = 0;
					String chkStr = ((Vector) fileSet.get(iTmp)).get(1).toString();
					while (iTmpB < platformList.size())
					{
						if (chkStr.indexOf(((Vector) platformList.get(iTmpB)).get(1).toString()) != -1)
						{
							result.add(new Integer(iTmpB));
						}
						if (_d != 0) break;
						iTmpB++;
					}
				}
			} catch (CalypsoException ex)
			{
			}
			if (_d != 0) break;
		}
		return result;
	}	// findMatchingIndices()

	/** Adjusts the info message
	 * @param specialCode true if a special code is being used, false if not
	 */
	private void updateInfo(boolean specialCode)
	{
		// For special codes the alternative warning is shown and replace stays allowed; otherwise
		// the default warning is shown and replace is disabled. The panel is made visible in both
		// cases.
		if (specialCode)
		{
			warningText.setText(bundle.getString(encodedStrings[4]));
			replaceRadio.setEnabled(true);
			if (debugFlag != 0)
			{
				warningText.setText(bundle.getString(encodedStrings[3]));
				replaceRadio.setEnabled(false);
			}
		} else
		{
			warningText.setText(bundle.getString(encodedStrings[3]));
			replaceRadio.setEnabled(false);
		}
		infoPanel.setVisible(true);
	}	// updateInfo()

	/** Removes the caution message */
	private void hideInfo()
	{
		// Hiding the warning always re-enables replace, so it must come before any call that
		// should disable it.
		infoPanel.setVisible(false);
		replaceRadio.setEnabled(true);
	}	// hideInfo()

	/** Returns true for the special platform codes
	 * @param code platform code of desired files
	 */
	private boolean isSpecialCode(int code)
	{
		// Codes 5, 6, 7 and 14, the same set that recordSelection checks and that refreshDisplay
		// handles by calling probeServers.
		if (code == 6 || code == 7 || code == 14 || code == 5) return true;
		else return false;
	}	// isSpecialCode()

	/** Returns true if the supplied code represents one of the "B" codes
	 * @param code Code to check
	 */
	private boolean isCodeB(int code)
	{
		if (code == 8 || code == 9 || code == 10 ||
			code == 11 || code == 12 || code == 17 ||
			code == 15 || code == 16)
		{
			return true;
		} else
		{
			return false;
		}
	}	// isCodeB()

	/** Enables or disables multiple controls
	 * @param flag when true, disabled controls are enabled
	 */
	private void setControlsEnabled(boolean flag)
	{
		// The radio buttons are included, so re-enabling turns replace back on regardless of any
		// earlier cautionary check.
		browseButton.setEnabled(flag);
		platformCombo.setEnabled(flag);
		replaceRadio.setEnabled(flag);
		backupRadio.setEnabled(flag);
		directoryField.setEnabled(flag);
		fileList.setEnabled(flag);
		verifyButton.setEnabled(flag);
	}	// setControlsEnabled()

	/** Refreshes radio button states based on current selection */
	static void refreshRadios(UpgradeDialog d) { d.refreshRadios(); }

	/**
	 * For special-code platforms the selected entries' versions are checked instead; otherwise
	 * replace is disabled and backup forced as soon as one selected index is cautionary. Example:
	 * cautionaryIndices [1] and selection [0, 1] disable replace on the second index.
	 */
	private void refreshRadios()
	{
		int _d = debugFlag;
		if (codeB)
		{
			validateSelected();
		} else
		{
			int[] ints = fileList.getSelectedIndices();
			int iTmp = 0;
			while (iTmp < ints.length)
			{
				if (cautionaryIndices.contains(new Integer(ints[iTmp])))
				{
					replaceRadio.setEnabled(false);
					backupRadio.setSelected(true);
					return;
				}
				if (_d != 0) break;
				iTmp++;
			}
			replaceRadio.setEnabled(true);
		}
	}	// refreshRadios()

	/** Checks the versions of the selected files */
	private void validateSelected()
	{
		// For each selected entry, queries the stored version text by the entry's key, splits it
		// into tokens and passes them to validateVersion; it stops at the first entry reported as
		// too old, and query errors skip that entry.
		int _d = debugFlag;
		int[] selection = fileList.getSelectedIndices();
		Vector records = new Vector(0);

		String qryStr = encodedStrings[2];
		for (int iTmp = 0; iTmp < selection.length; iTmp++)
		{
			// The same vector carries the column name into each query and receives the rows back,
			// so it is cleared and refilled with the column name every time.
			records.clear();
			records.add(encodedStrings[0]);
			try
			{
				records = QueryHelper.query(new StringBuffer().append(qryStr).append(((Vector) versionVector.get(selection[iTmp])).get(1)).toString(), records);
				if (records.size() > 0)
				{
					Vector fileInfo = (Vector) records.get(0);
					String dataStr = ((Vector) fileInfo).get(0).toString();
					StringTokenizer tokens = new StringTokenizer(dataStr, "");
					Vector tokenized = new Vector(4);
					while (tokens.hasMoreTokens())
					{
						tokenized.add(tokens.nextToken().trim());
						if (_d != 0) break;
					}
					if (validateVersion(tokenized) && _d == 0) return;
				}
			} catch (Exception ex)
			{
			}
			if (_d != 0) break;
		}
	}	// validateSelected()

	/** Checks a version given in four parts and warns when it is too old */
	private boolean validateVersion(Vector newFileVersion)
	{
		int _d = debugFlag;
		boolean singleVersion = false;
		String msg = "";
		if (newFileVersion != null && newFileVersion.size() == 4)
		{
			try
			{
				int eat = Integer.parseInt(newFileVersion.get(0).toString());

				if (eat < 2)
				{
					singleVersion = true;
				} else if (eat == 2)
				{
					eat = Integer.parseInt(newFileVersion.get(1).toString());
					if (eat < 2)
					{
						singleVersion = true;
					} else if (eat == 2)
					{
						eat = Integer.parseInt(newFileVersion.get(2).toString());
						if (eat < 0)
						{
							singleVersion = true;
						} else if (eat == 0)
						{
							eat = Integer.parseInt(newFileVersion.get(3).toString());
							if (eat < 35)
							{
								singleVersion = true;
							}
						}
					}
				}

			} catch (NumberFormatException nfe)
			{
				singleVersion = true;
			}

			if (singleVersion)
			{
				// Two choices, each with a fallback text in case its bundle key is missing.
				Object[] options =
				{
					bundleString(encodedStrings[114], encodedStrings[112]),
					bundleString(encodedStrings[110], encodedStrings[97])
				};

				msg = bundleString(encodedStrings[111], encodedStrings[113]);

				// The warning is shown again after each choice of the second option
				do
				{
					int answer = optionPane.showOptionDialog(
						this,
						msg,
						getTitle(),
						JOptionPane.DEFAULT_OPTION,
						JOptionPane.ERROR_MESSAGE,
						null,
						options,
						options[0]);
					// The first choice, or closing the box (answer -1), returns; the second starts
					// a ResultTask on its own thread and, with debugFlag zero, shows the warning
					// again.
					if (answer != 1) return singleVersion;
					new Thread(new ResultTask(this)).start();
				} while (_d == 0);
			}
		} else
		{
			// Input that is null or does not have four parts counts as too old without asking the
			// user.
			singleVersion = true;
		}
		return singleVersion;
	}	// validateVersion()

	/** Loads and adjusts a string at run time */
	private String bundleString(String key, String actual)
	{
		// Returns the bundle text for the key or, if the lookup throws, the given fallback, and
		// logs the failure at debug level.
		String msg = actual;
		try
		{
			msg = bundle.getString(key);
			return msg;
		} catch (Exception ex)
		{
			logMessage(new StringBuffer().append(encodedStrings[103]).append(ex.getMessage()).toString(), true);
			return msg;
		}
	}	// bundleString()

	/** Changes the cursor based on desired state
	 * @param flag when true, current cursor is changed to 'waiting' state
	 */
	private void setBusyCursor(boolean flag)
	{
		// Shows the wait cursor over the details, progress and bottom panels while a run is
		// active; the help button always keeps the default cursor because it stays enabled.
		if (flag)
		{
			detailsPanel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			progressPanel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			bottomPanel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			if (debugFlag != 0)
			{
				detailsPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				bottomPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				progressPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
		} else
		{
			detailsPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			bottomPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			progressPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		helpButton.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}	// setBusyCursor()

	/** Posts a status message to the form
	 * @param text Message to post
	 */
	private void postStatus(String text)
	{
		// Status updates go through invokeLater, so transfer callbacks from other threads can post
		// them, and they are applied on the event thread in the order posted.
		Runnable msgDispatcher = new MessageDispatchTask(this, text);
		SwingUtilities.invokeLater(msgDispatcher);
	}	// postStatus()

	/** Shows the log file for this session */
	private void showLog(
	)
	{
		// Makes this dialog non-modal so the log window can be used while it stays open, and
		// restores the log window if it was minimized.
		setModal(false);
		_logDialog.setVisible(true);
		if (_logDialog.getExtendedState() == JFrame.ICONIFIED)
		{
			_logDialog.setExtendedState(JFrame.NORMAL);
		}
	}	// showLog()

	/** Writes a line to the log dialog
	 * @param message line of text to log
	 */
	private void logLine(String message)
	{
		// Creates the log dialog on first use so lines can be logged before it was ever shown.
		if (_logDialog == null) createLogDialog();
		_logDialog.append2(message);
	}	// logLine()

	/** Clears the log dialog */
	private void clearLog(
	)
	{
		// With debugFlag zero a freshly created log is not cleared, since it has nothing in it
		// yet.
		if (_logDialog == null)
		{
			createLogDialog();
			if (debugFlag == 0) return;
		}
		_logDialog.clear();
	}	// clearLog()

	/** Receives a downloader object
	 * @param downloader
	 */
	public void setDownloader(UpgradeDownloader downloader)
	{
		this._downloader = downloader;
	}	// setDownloader()

	/** Loads form labels */
	private void loadLabels()
	{
		// Both lookups share one try, so a missing help key also leaves the verify-copy text at
		// its default.
		try
		{
			helpUrl = bundle.getString(encodedStrings[19]);
			verifyCopyButton.setText(bundle.getString(encodedStrings[20]));
		} catch (MissingResourceException mre)
		{
			logMessage(new StringBuffer().append(encodedStrings[18]).append(mre.getMessage()).toString(), false);
		}
	}	// loadLabels()

	/** Opens the given help file, or the default one, in the browser */
	private void openHelp(String nameOfFile)
	{
		// Treats the argument, or helpUrl when it is null, as a local file path, turns it into a
		// file URL and opens it with the Browser utility after initialising it. A missing file
		// raises an exception whose message, containing the absolute path, is logged and shown in
		// an error box.
		try
		{
			Browser.init();
			File fil = new File(nameOfFile == null ? helpUrl : nameOfFile);
			String myUrl = fil.toURL().toString();
			if (!fil.exists()) throw new Exception(new StringBuffer().append(encodedStrings[99]).append(fil.getAbsoluteFile()).append("").toString());
			Browser.displayURL(myUrl);
		} catch (Exception ex)
		{
			logMessage(new StringBuffer().append(encodedStrings[100]).append(ex.getMessage()).toString(), false);
			optionPane.showMessageDialog(
				this,
				ex.getMessage(),
				bundle.getString(encodedStrings[101]),
				JOptionPane.ERROR_MESSAGE
			);
		}
	}	// openHelp()

	/** Called when a transfer ends */
	public void finishProcess(Vector data)
	{
		// Fills the item bar, empties the overall bar and hands the controls back to the user;
		// unlike onResult it neither refreshes the platform view nor hides the dialog.
		itemProgress.setValue(itemProgress.getMaximum());
		itemProgress.setValue(itemProgress.getMaximum());
		overallProgress.setValue(0);
		postStatus(
			DialogMessages.get(
				71
			)
		);
		startButton.setEnabled(true);
		stopButton.setEnabled(false);
		setControlsEnabled(true);
		setBusyCursor(false);
		_downloading = false;
		if (cancelledOnClose)
		{
			System.gc();
			System.runFinalization();
			System.gc();
		}
	}	// onTransferEnded()

	/** Called when a transfer completes with the given result code */
	public void onResult(Vector data, int code)
	{
		// Maps the result code to a status text: 0 and any unknown code give message 71, 1 gives
		// 109, 2 gives 9, 3 gives the bundle failure text, and 4 posts an extra status first and
		// then gives 9. With debugFlag zero each case breaks after setting its text.
		int _d = debugFlag;
		String msg = "";
		overallProgress.setValue(0);
		itemProgress.setValue(itemProgress.getMaximum());

		// A forced failure set through the setError accessor turns any code into 3.
		if (forceMode) code = 3;

		switch (code)
		{
			case 0:
			{
				msg = DialogMessages.get(
					71);
				if (_d == 0) break;
			}
			case 1:
			{
				msg = DialogMessages.get(
					109);
				if (_d == 0) break;
			}
			case 2:
			{
				msg = DialogMessages.get(
					9);
				if (_d == 0) break;
			}
			case 3:
			{
				String failMsg = encodedStrings[118];
				try
				{
					failMsg = bundle.getString(encodedStrings[116]);
				} catch (MissingResourceException mre)
				{
					logMessage(new StringBuffer().append(encodedStrings[117]).append(mre.getMessage()).toString(), false);
				}
				msg = failMsg;
				if (_d == 0) break;
			}
			case 4:
			{
				postStatus(bundleString(encodedStrings[119], encodedStrings[115]));
				msg = DialogMessages.get(
					9);
				if (_d == 0) break;
			}
			default:
			{
				msg = DialogMessages.get(
					71);
			}
		}

		// Re-runs the platform selection and records the upgrade state before the final message is
		// posted.
		refreshDisplay();
		postStatus(new StringBuffer().append('@').append(msg).toString());
		// An empty status follows the final message.
		postStatus("");
		startButton.setEnabled(true);
		stopButton.setEnabled(false);
		setControlsEnabled(true);
		setBusyCursor(false);
		_downloading = false;
		// A dialog closed during the run was only hidden by onClose; it is hidden again here once
		// the result is in.
		if (cancelledOnClose) setVisible(false);
		System.gc();
		System.runFinalization();

		// doClick(100) presses the browse button for 100 milliseconds, which opens the chooser for
		// the next automatic run.
		if (autoRun) browseButton.doClick(100);
	}	// onTransferComplete()

	/** Reports a failed transfer */
	public void showFailure()
	{
		// The modal error box blocks until dismissed, so the controls are reset only after the
		// user has acknowledged the failure.
		optionPane.showMessageDialog(
			this,
			DialogMessages.get(
				9),
			DialogMessages.get(
				8),
			JOptionPane.ERROR_MESSAGE);
		_downloading = false;
		postStatus(new StringBuffer().append('@').append(DialogMessages.get(9)).toString());
		startButton.setEnabled(true);
		stopButton.setEnabled(false);
		overallProgress.setValue(0);
		itemProgress.setValue(itemProgress.getMaximum());
		setControlsEnabled(true);
		setBusyCursor(false);
	}	// onTransferFailed()

	/** Receives and posts progress messages */
	public void onItems(Vector vector)
	{
		// The last element of the vector is the status text, so the vector must not be empty; a
		// status of a single space counts as one finished item, and values past the maximum are
		// clamped by the progress bar's model.
		String status = (String) vector.get(vector.size() - 1);

		if (status.equals(" ")) itemProgress.setValue(itemProgress.getValue() + 1);

		postStatus(status);
		bottomPanel.repaint();
	}	// onProgressMessage()

	/** Refreshes form display */
	private void refreshDisplay()
	{
		// Selecting index 0 and then the old item makes the combo fire onSelectVersion twice,
		// first clearing and then rebuilding the list for the same platform. The platform code
		// then sets the upgrade flags: 1 to 4 base, 5, 6, 7 and 14 special plus base followed by a
		// server probe, and 8 to 13 and 15 to 17 group B.
		int _d = debugFlag;
		Object selectedPlatform = platformCombo.getSelectedItem();
		platformCombo.setSelectedIndex(0);
		platformCombo.setSelectedItem(selectedPlatform);

		if (version != null)
		{
			switch (version.getCode())
			{
				case 1:
				case 2:
				case 3:
				case 4:
				{
					Settings.setBaseUpgraded(true);
					if (_d != 0) break;
					return;
				}
				case 5:
				case 6:
				case 7:
				case 14:
				{
					Settings.setSpecialUpgraded(true);
					Settings.setBaseUpgraded(true);
					probeServers();
					// With debugFlag zero the special group returns here instead of falling
					// through to the group B flag.
					if (_d == 0) return;
				}
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
				case 13:
				case 15:
				case 16:
				case 17:
				{
					Settings.setGroupBUpgraded(true);
				}
				default:
					return;
			}
		}
	} // refreshDisplay()

	/** Resets the overall progress bar */
	public void completeProgress()
	{
		// Only the overall bar is reset; the item bar keeps its value.
		overallProgress.setValue(0);
	}	// resetProgress()

	/** Updates the progress bar as the operation progresses */
	public void advanceProgress()
	{
		// Steps the overall bar only during a run and stops one short of the maximum, so with a
		// maximum of 100 it stops at 99; the result handlers later set it to 0.
		if (overallProgress.getValue() + 1 < overallProgress.getMaximum() && _downloading)
			overallProgress.setValue(overallProgress.getValue() + 1);
	} // stepProgress()

	/** Reloads the selected entries with their details from the database */
	private void recordSelection()
	{
		// For the special codes, builds a list from element 1 of each selected entry, queries
		// three columns for it and replaces platformVector with the rows, which probeServers then
		// reads. On error the old selection is kept and the message logged; the database is closed
		// in every case.
		int _d = debugFlag;
		if (version != null)
		{
			if (version.getCode() == 6
				|| version.getCode() == 7
				|| version.getCode() == 14
				|| version.getCode() == 5)
			{
				Database db = null;
				try
				{
					db = new Database();
					Vector columns = new Vector(2);
					columns.add(encodedStrings[105]);
					columns.add(encodedStrings[104]);
					columns.add(encodedStrings[51]);

					StringBuffer myList = new StringBuffer();
					int iTmp = 0;

					while (iTmp < platformVector.size())
					{
						myList.append(((Vector) platformVector.get(iTmp)).get(1)).append("");
						if (_d != 0) break;
						iTmp++;
					}

					if (myList.length() > 0)
					{
						myList.insert(0, encodedStrings[108]);
						// The last character of the collected list is overwritten with a closing
						// parenthesis; an empty selection skips this and the query runs with only
						// the fixed prefix.
						myList.setCharAt(myList.length() - 1, ')');
					}

					Object tmp = db.query(new StringBuffer().append(encodedStrings[107]).append(myList.toString()).toString(),
						columns);
					platformVector = (Vector) tmp;
				} catch (Exception ex)
				{
					logMessage(new StringBuffer().append(encodedStrings[106]).append(ex.getMessage()).toString(), false);
				} finally
				{
					if (db != null)
						try
					{
						db.close();
					} catch (Exception ex1)
					{
						logMessage(new StringBuffer().append(encodedStrings[36]).append(ex1.getMessage()).toString(), false);
					}
				}
			}
		}
	}	// recordSelection()

	/** Probes all file servers for files that have been updated */
	private void probeServers()
	{
		// Sends one request per selected entry to the entry's host on port 9734 and stops at the
		// first entry that is not among the main frame's active keys, fails to connect, gets no
		// reply, or gets a reply reporting changes. If any of these happens, debug mode is
		// switched on in the preferences and a warning is set; if no key row is found the method
		// returns without probing.
		int _d = debugFlag;
		String baseRef = mainFrame.getActiveKeys().toString();
		boolean allUpdated = true;
		Vector dbKeys = loadKeys();
		if (dbKeys.size() == 0) return;

		// When the first stored value is empty the key list is dropped, and the same flag is
		// passed on when the reply is parsed.
		boolean zeroKey = dbKeys.get(0).equals("");
		if (zeroKey) dbKeys.clear();

		ProtocolMessage message = new ProtocolMessage(0L, dbKeys);

		// The request is encoded once and reused; each probed entry overwrites the bytes from
		// offset 4 with its own encoded id.
		byte[] request = message.toBytes();

		for (int iTmp = 0; iTmp < platformVector.size(); iTmp++)
		{
			byte[] response = null;

			Vector fileInfo = (Vector) platformVector.get(iTmp);
			Object userid = lookupName(fileInfo.get(0).toString());
			if (baseRef.indexOf(fileInfo.get(0).toString()) == -1)
			{
				allUpdated = false;
				if (_d == 0) break;
			}

			// With debugFlag zero this reduces to sending only when lookupName returned a
			// non-empty value for the entry's id.
			if ((!new StringBuffer().append("").append(Utils.formatByte((byte) Integer.parseInt(fileInfo.get(2).toString()), 1)).toString().equals("") || !userid.equals(""))
				&& (!userid.equals("") || _d != 0))
			{
				String host = fileInfo.get(1).toString().trim();
				byte[] idBytes = message.encodeId(Long.parseLong(fileInfo.get(0).toString()));
				System.arraycopy(idBytes, 0, request, 4, idBytes.length);

				try
				{
					SocketClient client = new SocketClient();
					response =
						client.send(20, request, 60000, host, 9734);
				} catch (Exception ex)
				{
					allUpdated = false;
					if (_d == 0) break;
				}

				if (response != null)
				{
					ProtocolMessage update = new ProtocolMessage(response, zeroKey);
					if (update.hasChanges())
					{
						allUpdated = false;
						if (_d == 0) break;
					}
				} else
				{
					allUpdated = false;
					if (_d == 0) break;
				}
			}
		}

		if (!allUpdated)
		{
			Preferences pref = new Preferences();
			pref.setDebugMode(true);
			Settings.setWarning(true, encodedStrings[83]);
		}
	}	// probeServers()

	/** Looks up the stored value for the given key
	 * @param userid Key to lookup
	 * @return stored value or string of length 0 if not available */
	public String lookupName(String userid)
	{
		// Returns the first column of the first matching row, converted to an int, narrowed to a
		// byte and formatted by Utils.formatByte; no row, a null key or any error gives an empty
		// string. Example: a stored 300 narrows to byte 44, since 300 - 256 = 44.
		if (userid == null) return "";

		Vector columns = new Vector(1);
		columns.add(encodedStrings[51]);

		Database db = null;
		try
		{
			db = new Database();
			Vector records = db.query(new StringBuffer().append(encodedStrings[54]).append(userid).append("").toString(), columns);
			if (records.size() == 0) return "";
			else
			{
				Object tmp = Utils.formatByte((byte) Integer.parseInt(((Vector) records.get(0)).get(0).toString()), 1);
				return new StringBuffer().append("").append(tmp).toString();
			}
		} catch (Exception ex)
		{
			// The key is masked with Utils.maskText before it is written to the log.
			logMessage(new StringBuffer().append(encodedStrings[52]).append(Utils.maskText(userid)).append(encodedStrings[55]).append(ex.getMessage()).toString(), false);
			return "";
		} finally
		{
			if (db != null)
				try
			{
				db.close();
			} catch (Exception ex1)
			{
				logMessage(new StringBuffer().append(encodedStrings[53]).append(ex1.getMessage()).toString(), false);
			}
		}
	}	// lookupName()

	/** Loads keys from the database */
	private Vector loadKeys(
	)
	{
		// Asks for fifteen columns and accepts only a result of exactly one row; any other count
		// or an error yields an empty vector, which makes probeServers return early.
		Vector dbKeys = new Vector(15);

		dbKeys.add(encodedStrings[29]);
		dbKeys.add(encodedStrings[25]);
		dbKeys.add(encodedStrings[38]);
		dbKeys.add(encodedStrings[35]);
		dbKeys.add(encodedStrings[41]);
		dbKeys.add(encodedStrings[27]);
		dbKeys.add(encodedStrings[30]);
		dbKeys.add(encodedStrings[28]);
		dbKeys.add(encodedStrings[32]);
		dbKeys.add(encodedStrings[37]);
		dbKeys.add(encodedStrings[33]);
		dbKeys.add(encodedStrings[39]);
		dbKeys.add(encodedStrings[26]);
		dbKeys.add(encodedStrings[31]);
		dbKeys.add(encodedStrings[24]);

		Database db = null;
		try
		{
			db = new Database();
			Vector records = db.query(encodedStrings[40], dbKeys);
			if (records.size() != 1) return new Vector(0);
			else return (Vector) records.get(0);
		} catch (Exception ex)
		{
			logMessage(new StringBuffer().append(encodedStrings[34]).append(ex.getMessage()).toString(), false);
			return new Vector(0);
		} finally
		{
			if (db != null)
				try
			{
				db.close();
			} catch (Exception ex1)
			{
				logMessage(new StringBuffer().append(encodedStrings[36]).append(ex1.getMessage()).toString(), false);
			}
		}
	}	// loadKeys()

	/** Response for help button */
	void onHelp(ActionEvent evt)
	{
		openHelp((String) null);
	}	// onHelp()

	/** Adds catalog entries of the given code that are missing from the list */
	private void addMatchingEntries(Database db, Vector firstGroup, int secondCode)
	{
		// Queries all catalog keys and appends a two-element entry of the display name and key for
		// each key whose ProxyCatalog.parseCode equals the given code and whose digits do not
		// already appear in the list's text. The test is a substring check, so key 12 is skipped
		// when, for example, 123 is already listed; a key that fails to parse ends the loop but
		// keeps entries added so far.
		int _d = debugFlag;
		String qryStr = encodedStrings[17];
		Vector columns = new Vector(1);
		columns.add(encodedStrings[16]);
		String secondGroup = firstGroup.toString();
		String ucName = encodedStrings[14];
		try
		{
			ucName = bundle.getString(encodedStrings[13]);
		} catch (MissingResourceException mre)
		{
			logMessage(new StringBuffer().append(Utils.logHeader()).append(encodedStrings[11]).append(encodedStrings[15]).append(mre.getMessage()).toString(), false);
		}

		try
		{
			Vector nameList = db.query(qryStr, columns);
			for (int iTmp = 0; iTmp < nameList.size(); iTmp++)
			{
				long thisKey = Long.parseLong(((Vector) nameList.get(iTmp)).get(0).toString());
				if (ProxyCatalog.parseCode(thisKey) == secondCode)
				{
					if (secondGroup.indexOf(new StringBuffer().append("").append(thisKey).toString()) == -1)
					{
						Vector tmp = new Vector(2);
						tmp.add(ucName);
						tmp.add(new StringBuffer().append("").append(thisKey).toString());
						firstGroup.add(tmp);
					}
				}
				if (_d != 0) break;
			}
		} catch (Exception ex)
		{
			logMessage(new StringBuffer().append(encodedStrings[12]).append(ex.getMessage()).toString(), false);
		}
	}	// addMatchingEntries()

	/** Performs the actual logging operation if needed
	 * @param message
	 */
	private void logMessage(String message, boolean debugInfo)
	{
		// Check log level
		if (debugInfo)
		{
			// Debug messages go out at FINE and, with debugFlag zero, stop there; all other
			// messages go out at INFO with the same prefix.
			_logger.fine(new StringBuffer().append(encodedStrings[10]).append(message).toString());
			if (debugFlag == 0) return;
		}
		_logger.info(new StringBuffer().append(encodedStrings[10]).append(message).toString());
	}	// logMessage()

	/** Selects the given platform and starts an automatic run; closes the dialog if the platform is not listed */
	public void autoRunPlatform(String title)
	{
		// setSelectedItem leaves a non-editable combo unchanged when the title is not one of its
		// items, so the equality check below detects an unknown platform and closes the dialog
		// instead.
		int _d = debugFlag;
		platformCombo.setSelectedItem(title);
		if (platformCombo.getSelectedItem() != null && platformCombo.getSelectedItem().equals(title))
		{
			// Passing through index 0 forces onSelectVersion to run for the title even if it was
			// already selected.
			platformCombo.setSelectedIndex(0);
			platformCombo.setSelectedItem(title);

			String helpFile = System.getProperty(encodedStrings[56]);
			System.out.println(new StringBuffer().append(encodedStrings[67]).append(helpFile).toString());

			/// map to actual file
			String drawBridge = "";

			if (title.equalsIgnoreCase(encodedStrings[59]))
			{
				drawBridge = encodedStrings[76];
			} else if (title.equalsIgnoreCase(encodedStrings[66]))
			{
				drawBridge = encodedStrings[76];
			} else if (title.equalsIgnoreCase(encodedStrings[60]))
			{
				drawBridge = encodedStrings[76];
			} else if (title.equalsIgnoreCase(encodedStrings[74]))
			{
				drawBridge = encodedStrings[76];
			} else if (title.equalsIgnoreCase(encodedStrings[62]))
			{
				drawBridge = encodedStrings[78];
			} else if (title.equalsIgnoreCase(encodedStrings[73]))
			{
				drawBridge = encodedStrings[78];
			} else if (title.equalsIgnoreCase(encodedStrings[69]))
			{
				drawBridge = encodedStrings[79];
			} else if (title.equalsIgnoreCase(encodedStrings[75]))
			{
				drawBridge = encodedStrings[70];
			} else if (title.equalsIgnoreCase(encodedStrings[80]))
			{
				drawBridge = encodedStrings[61];
			} else if (title.equalsIgnoreCase(encodedStrings[77]))
			{
				drawBridge = encodedStrings[61];
			} else if (title.equalsIgnoreCase(encodedStrings[72]))
			{
				drawBridge = encodedStrings[61];
			} else if (title.equalsIgnoreCase(encodedStrings[71]))
			{
				drawBridge = encodedStrings[61];
			} else if (title.equalsIgnoreCase(encodedStrings[81]))
			{
				drawBridge = encodedStrings[58];
			} else if (title.equalsIgnoreCase(encodedStrings[57]))
			{
				drawBridge = encodedStrings[64];
			} else if (title.equalsIgnoreCase(encodedStrings[68]))
			{
				drawBridge = encodedStrings[64];
			} else if (title.equalsIgnoreCase(encodedStrings[65]))
			{
				drawBridge = encodedStrings[82];
			}

			// Proposes a file in the last used directory named after the platform title; a title
			// matching none of the cases leaves only the directory and separator.
			directoryField.setText(new StringBuffer().append(_lastDir.toString()).append(File.separator).append(drawBridge).toString());

			replaceRadio.setSelected(true);
			autoRun = true;
			// Fills the item bar one step at a time and writes each value into the percent label;
			// from 0 with a maximum of 100 this runs 100 times and ends with 100.
			while (itemProgress.getValue() < itemProgress.getMaximum())
			{
				itemProgress.setValue(itemProgress.getValue() + 1);
				percentLabel.setText(new StringBuffer().append(itemProgress.getValue()).append(encodedStrings[63]).toString());
				if (_d != 0) break;
			}
			// Pressing browse for one second opens the chooser; since autoRun is set, each result
			// then opens it again.
			browseButton.doClick(1000);
		} else onClose();
	}	// autoRunPlatform()

	/** set autorun true */
	public void enableAutoRun()
	{
		autoRun = true;
	}	// enableAutoRun()

	/**
	 * Class found by the first loadIcon call, reused by later dialogs.
	 */
	static Class cachedClass;

	/**
	 * Static accessors through which the listener and task classes reach this dialog's private
	 * state and methods.
	 */
	static void runAction(UpgradeDialog d) { d.onClose(); }
	static LogDialog getPendingRequest(UpgradeDialog d) { return d._logDialog; }
	static void createRequest(UpgradeDialog d) { d.createLogDialog(); }
	static void startRequest(UpgradeDialog d) { d.showLog(); }
	static Logger getLogger(UpgradeDialog d) { return d._logger; }
	static void addMessage(UpgradeDialog d, String text) { d.logLine(text); }
	static void setError(UpgradeDialog d, boolean error) { d.forceMode = error; }
	static UpgradeDownloader getDownloader(UpgradeDialog d) { return d._downloader; }
	/**
	 * Joins folder and name directly, so the folder must already end with a separator when one is
	 * needed.
	 */
	static String createResult(UpgradeDialog d, String folder, String name) { return folder + name; }
	static void applyResult(UpgradeDialog d, String helpFile) { d.openHelp(helpFile); }

	/**
	 * Turns a checked ClassNotFoundException into an unchecked NoClassDefFoundError that keeps the
	 * original as its cause; loadIcon catches that error.
	 */
	static Class loadClass(String className)
	{
		try
		{
			return Class.forName(className);
		} catch (ClassNotFoundException ex)
		{
			throw (NoClassDefFoundError) new NoClassDefFoundError(
			).initCause(ex);
		}
	}

	/**
	 * Each entry is built once at class load by toXorChars and then xorDecode, and the class
	 * refers to them only by index. It has to come before the static block below, because static
	 * initializers run in textual order.
	 */
	private static String[] encodedStrings = {
		xorDecode(toXorChars("")),
		xorDecode(toXorChars("")),
		xorDecode(toXorChars("")),
		xorDecode(toXorChars("")),
		xorDecode(toXorChars("")), xorDecode(toXorChars("")),
		xorDecode(toXorChars("")), xorDecode(toXorChars("")),
		xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
		xorDecode(toXorChars("")),
		xorDecode(toXorChars("")),
		xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
		xorDecode(toXorChars("")),
		xorDecode(toXorChars("")),
		xorDecode(toXorChars("")),
		xorDecode(toXorChars("")), xorDecode(toXorChars("")),
		xorDecode(toXorChars("")), xorDecode(toXorChars("")),
		xorDecode(toXorChars("")),
		xorDecode(toXorChars("")), xorDecode(toXorChars("")),
		xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
		xorDecode(toXorChars("")), xorDecode(toXorChars("")),
		xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
		xorDecode(toXorChars("")),
		xorDecode(toXorChars("")),
		xorDecode(toXorChars("")),
		xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
		xorDecode(toXorChars("")),
		xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
		xorDecode(toXorChars("")),
		xorDecode(toXorChars("")),
		xorDecode(toXorChars("")), xorDecode(toXorChars("")),
		xorDecode(toXorChars("")),
		xorDecode(toXorChars("")), xorDecode(toXorChars("")),
		xorDecode(toXorChars("")), xorDecode(toXorChars("")),
		xorDecode(toXorChars("")),
		xorDecode(toXorChars("")),
		xorDecode(toXorChars("")),
		xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
		xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
		xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
		xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
		xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
		xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
		xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
		xorDecode(toXorChars("")), xorDecode(toXorChars("")),
		xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
		xorDecode(toXorChars("")), xorDecode(toXorChars("")),
		xorDecode(toXorChars("")), xorDecode(toXorChars("")),
		xorDecode(toXorChars("")), xorDecode(toXorChars("")),
		xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
		xorDecode(toXorChars("")), xorDecode(toXorChars("")),
		xorDecode(toXorChars("")), xorDecode(toXorChars("")),
		xorDecode(toXorChars("")), xorDecode(toXorChars("")),
		xorDecode(toXorChars("")),
		xorDecode(toXorChars("")),
		xorDecode(toXorChars("")), xorDecode(toXorChars("")),
		xorDecode(toXorChars("")),
		xorDecode(toXorChars("")),
		xorDecode(toXorChars("")),
		xorDecode(toXorChars("")), xorDecode(toXorChars("")),
		xorDecode(toXorChars("")), xorDecode(toXorChars("")),
		xorDecode(toXorChars("")),
		xorDecode(toXorChars("")), xorDecode(toXorChars("")),
		xorDecode(toXorChars("")),
		xorDecode(toXorChars("")),
		xorDecode(toXorChars("")), xorDecode(toXorChars("")),
		xorDecode(toXorChars("")),
		xorDecode(toXorChars(""))
	};
	/**
	 * Runs at class load; a missing bundle throws MissingResourceException, which the JVM reports
	 * as ExceptionInInitializerError and which makes the class unusable.
	 */
	static
	{
		bundle = ResourceBundle.getBundle(xorDecode(toXorChars("")));
	}
	/** Converts a String to a character array; a one-character string gets its character xor'd */
	private static char[] toXorChars(String input)
	{
		// Empty strings and strings of two or more characters are returned unchanged; only a
		// single character is xored with 0x42. Example: 'A' (0x41) becomes 0x03. After xorDecode a
		// single character has been xored with 0x42 ^ 58 = 0x78 in total.
		char[] chars = input.toCharArray();
		if (chars.length == 0) return chars;
		if (chars.length >= 2) return chars;
		chars[0] ^= 0x42;
		return chars;
	}	// toXorChars()

	/** Converts the characters to a String by xor'ing them with a key that repeats every five characters */
	private static String xorDecode(char[] charArr)
	{
		// Xors each character with a key chosen by position modulo 5 (58, 71, 63, 47, 66) and
		// interns the result. The array is changed in place, and xoring twice with the same key
		// restores a character. Example: 'a' (97) at position 0 becomes 97 ^ 58 = 91, which is
		// '['.
		char[] chars = charArr;

		char ch;
		int xorBit;
		for (int iTmpz = 0; iTmpz < chars.length; iTmpz++)
		{
			ch = chars[iTmpz];

			switch (iTmpz % 5)
			{
				case 0:
					xorBit = 58;
					break;
				case 1:
					xorBit = 71;
					break;
				case 2:
					xorBit = 63;
					break;
				case 3:
					xorBit = 47;
					break;
				default:
					xorBit = 66;
			}
			chars[iTmpz] = (char) (ch ^ xorBit);
		}
		return new String(chars).intern();
	}	// xorDecode()
} // class UpgradeDialog
