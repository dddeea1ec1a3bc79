/*
 * Builds a Swing panel with three option radio buttons, an action button and a confirm checkbox,
 * and keeps them in step with records reached through a RemoteService. The constructor queries the
 * service to pick a mode (STATE_UNSET, STATE_SET, or -1 when neither query matches), reads a user
 * name, lays out the widgets, marks every option UNCHANGED and attaches listeners. On submit,
 * startSubmit turns off auto-commit, commitSelection sends deletes chosen by mode, and then either
 * a SubmitTask runs on a new thread or finish commits or rolls back and reports to the
 * ProgressDialog. The options' UNCHANGED state is shared by the load, commit and hasSelection
 * methods to tell edited options from untouched ones.
 */
package calypso.tools.multimedia;

import calypso.Configuration.Preferences;
import calypso.RemoteService;
import calypso.Utilities.OptionRadioButton;
import calypso.Utilities.Utils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class OptionsPanel2 extends JPanel
{
	/**
	 * Values of mode; detectMode leaves mode at -1 when neither applies, and commitSelection then
	 * writes nothing.
	 */
	public final static int STATE_UNSET = 0;
	public final static int STATE_SET = 1;
	
	/**
	 * Set once by detectMode and read by buildLayout (button text key), commitSelection,
	 * startSubmit and finish.
	 */
	int mode;
	/**
	 * Trimmed id; appended to query texts and, in detectMode, parsed as an int.
	 */
	String identifier;
	/**
	 * Filled by loadDefaultName, and overwritten by loadSelectionState when its user query returns
	 * one row; stays "" if neither finds exactly one row.
	 */
	String userName;
	boolean finished;
	/**
	 * May be null; commitChanges and finish check it before calling it.
	 */
	ProgressDialog listener;
	/**
	 * After detectMode this is empty or holds one two-element Vector; it is handed to the
	 * SubmitTask in startSubmit.
	 */
	Vector items;
	RemoteService service;
	
	JPanel mainPanel = new JPanel();
	JPanel optionsPanel = new JPanel();
	JPanel radioPanel = new JPanel();
	TitledBorder radioBorder;
	OptionRadioButton firstOption = new OptionRadioButton("", OptionRadioButton.DEFAULT_STATE);
	OptionRadioButton secondOption = new OptionRadioButton("", OptionRadioButton.DEFAULT_STATE);
	JPanel thirdPanel = new JPanel();
	TitledBorder thirdBorder;
	OptionRadioButton thirdOption = new OptionRadioButton("", OptionRadioButton.DEFAULT_STATE);
	GridBagLayout thirdLayout = new GridBagLayout();
	GridBagLayout radioLayout = new GridBagLayout();
	GridBagLayout innerLayout = new GridBagLayout();
	BorderLayout mainLayout = new BorderLayout();
	BorderLayout rootLayout = new BorderLayout();
	JPanel actionPanel = new JPanel();
	JButton actionButton = new JButton();
	JCheckBox confirmBox = new JCheckBox();
	GridBagLayout actionLayout = new GridBagLayout();
	
	/**
	 * Shared by all instances; getLocalized falls back to a caller's default when a key is absent.
	 */
	static ResourceBundle messages;
	private Logger logger;
	
	/**
	 * When true, several early returns and loop breaks are skipped, so extra branches run; for
	 * instance finish rolls back right after committing.
	 */
	public static boolean debug = false;
	
	static
	{
		// ResourceBundle.getBundle throws MissingResourceException when no bundle matches, which
		// would abort class initialization.
		messages = ResourceBundle.getBundle(decode(toKeyedChars("")));
	}
	
	/**
	 * Every field gets a defined value before any step that can throw, and any exception is logged
	 * rather than rethrown, so a failure leaves a partly built panel with those defaults.
	 * detectMode must run before buildLayout because the action button's text key includes mode.
	 */
	public OptionsPanel2(ProgressDialog aListener, String id, 
			RemoteService aService)
	{
		logger = Logger.getLogger(STRINGS[55]);
		try
		{
			mode = -1;
			identifier = "";
			userName = "";
			listener = null;
			finished = false;
			items = new Vector(0);
			service = null;
			// The logger takes the shared handler's level, so its entering and exiting traces
			// appear only if that handler lets them through.
			FileHandler handler = Utils.getLogHandler();
			logger.addHandler(handler);
			Level level = handler.getLevel();
			logger.setLevel(level);
			logEntering(STRINGS[54]);
			service = aService;
			// A null id throws here; the catch below then skips layout and listeners entirely.
			identifier = id.trim();
			listener = aListener;
			detectMode();
			loadDefaultName();
			buildLayout();
			resetOptions();
			addListeners();
		}
		catch (Exception aEx)
		{
			logThrowing(STRINGS[54], aEx);
			logExiting(STRINGS[54]);
		}
	}

	/**
	 * Places three columns in optionsPanel: gridx 0 holds radioPanel with the first and second
	 * options stacked, gridx 1 holds thirdPanel with the third option, gridx 2 holds actionPanel
	 * with the button above the checkbox. Each label comes from getLocalized with a fixed
	 * fallback.
	 */
	private void buildLayout() throws Exception
	{
		logEntering(STRINGS[35]);
		radioBorder = new TitledBorder(BorderFactory.createEtchedBorder(
				Color.white, new Color(148, 145, 140)), getLocalized(STRINGS[17], 
						STRINGS[24]));
		thirdBorder = new TitledBorder(BorderFactory.createEtchedBorder(
				Color.white, new Color(148, 145, 140)), getLocalized(STRINGS[29], 
						STRINGS[33]));
		this.setLayout(rootLayout);
		mainPanel.setLayout(mainLayout);
		optionsPanel.setLayout(innerLayout);
		radioPanel.setLayout(radioLayout);
		radioPanel.setBorder(radioBorder);
		firstOption.setActionCommand(STRINGS[28]);
		firstOption.setText(getLocalized(STRINGS[26], STRINGS[23]));
		secondOption.setActionCommand(STRINGS[19]);
		secondOption.setText(getLocalized(STRINGS[34], STRINGS[27]));
		thirdPanel.setBorder(thirdBorder);
		thirdPanel.setLayout(thirdLayout);
		thirdOption.setText(getLocalized(STRINGS[18], STRINGS[21]));
		actionPanel.setLayout(actionLayout);
		// The key varies with mode, so with mode 1 the key is STRINGS[25] followed by "1", and
		// with -1 it ends in "-1"; all three share one fallback text.
		actionButton.setText(getLocalized(STRINGS[25] + mode, STRINGS[22]));
		confirmBox.setText(getLocalized(STRINGS[20], STRINGS[30]));
		this.add(mainPanel, BorderLayout.CENTER);
		mainPanel.add(optionsPanel, BorderLayout.CENTER);
		optionsPanel.add(radioPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, 
				GridBagConstraints.WEST, GridBagConstraints.NONE, 
				new Insets(10, 6, 15, 0), 0, 0));
		radioPanel.add(firstOption, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, 
				GridBagConstraints.WEST, GridBagConstraints.NONE, 
				new Insets(1, 7, 0, 7), 19, 0));
		radioPanel.add(secondOption, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, 
				GridBagConstraints.WEST, GridBagConstraints.NONE, 
				new Insets(10, 7, 11, 7), 9, 0));
		optionsPanel.add(thirdPanel, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, 
				GridBagConstraints.WEST, GridBagConstraints.NONE, 
				new Insets(10, 10, 15, 0), 0, 0));
		thirdPanel.add(thirdOption, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, 
				GridBagConstraints.WEST, GridBagConstraints.NONE, 
				new Insets(0, 7, 45, 6), 32, 0));
		optionsPanel.add(actionPanel, new GridBagConstraints(2, 0, 1, 1, 1.0, 1.0, 
				GridBagConstraints.NORTH, GridBagConstraints.NONE, 
				new Insets(10, 10, 15, 19), 5, 23));
		actionPanel.add(actionButton, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, 
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, 
				new Insets(0, 10, 0, 25), 0, 2));
		actionPanel.add(confirmBox, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, 
				GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, 
				new Insets(12, 10, 10, 5), 0, 0));
		logExiting(STRINGS[35]);
	}

	/**
	 * Each listener receives this panel, so the panel must be fully built first, which the
	 * constructor's call order ensures.
	 */
	private void addListeners()
	{
		logEntering(STRINGS[53]);
		firstOption.addActionListener(new ControlListenerE(this)); 
		secondOption.addActionListener(new ControlListenerF(this)); 
		thirdOption.addActionListener(new ControlListenerG(this)); 
		actionButton.addActionListener(new TrackPlayListener(this));
		logExiting(STRINGS[53]);
	}

	/**
	 * Identifiers shorter than 12 characters first try the query that selects STATE_UNSET; a
	 * result of exactly one row settles the mode and returns. Otherwise a second query selects
	 * STATE_SET on exactly one row. Any exception, including a non-numeric identifier in parseInt,
	 * is logged and leaves mode at -1.
	 */
	private void detectMode()
	{
		try
		{
			Vector columns = new Vector(1);
			columns.add(STRINGS[2]);
			if (identifier.length() < 12) 
			{
				// the query result is reused as the column list of the next query
				columns = service.query(STRINGS[63] + identifier, columns);
				if (columns.size() == 1)
				{
					mode = STATE_UNSET;
					Preferences prefs = new Preferences();
					items = prefs.getEntries();
					// With two or more preference entries, only entry 1 is kept, with its first
					// two fields swapped: entry 1 = [a, b] gives items = [[b, a]]. In debug mode
					// the method falls through and clears items anyway.
					if (items.size() > 1)
					{
						Vector vector = new Vector(2);
						vector.add(((Vector) items.elementAt(1)).get(1)); 
						vector.add(((Vector) items.elementAt(1)).get(0)); 
						items.clear();
						items.add(vector);
						if (!debug)
							return;
					}
					// Fewer than two entries leave items empty.
					items.clear();
					return;
				}
			}
			// The list must be cleared because columns may now hold the first query's result
			// rather than the one column name.
			columns.clear();
			columns.add(STRINGS[62]);
			Vector result = service.query(STRINGS[61] + identifier, columns);
			if (result.size() == 1)
			{
				mode = STATE_SET;
				// In STATE_SET the confirm checkbox is hidden, so commitAlternate never reads it.
				confirmBox.setVisible(false);
			}
			else
			{
				// A negative numeric identifier keeps the panel visible but disables submitting.
				if (Integer.parseInt(identifier) < 0) 
					actionButton.setEnabled(false);
			}
		}
		catch (Exception aEx)
		{
			log(STRINGS[60] + identifier + STRINGS[13] + aEx.getMessage(), false);
		}
	}
	
	/**
	 * After this, hasSelection reports false until a listener changes some option's state.
	 */
	private void resetOptions()
	{
		firstOption.setState(OptionRadioButton.UNCHANGED);
		secondOption.setState(OptionRadioButton.UNCHANGED);
		thirdOption.setState(OptionRadioButton.UNCHANGED);
	}

	/**
	 * Needs one row of exactly three values for the identifier; anything else leaves the options
	 * as they are. It then finds the user, reads an integer value for the identifier, and for each
	 * field compares a stored entry with that value. Equal text selects the option only if the
	 * field equals ""; a different text selects the option and marks it UNCHANGED. Example: value
	 * 5 and stored "5" count as equal.
	 */
	private void loadSelectionState()
	{
		boolean isDebug = debug;
		
		logEntering(STRINGS[5]);
		try
		{
			Vector columns = new Vector(3);
			columns.add(STRINGS[7]);
			columns.add(STRINGS[15]);
			columns.add(STRINGS[6]);
			Vector data = service.query(STRINGS[3] + identifier, columns);
			
			if (data.size() == 1)
			{
				Vector values = (Vector) data.get(0);
				if (values.size() == 3)
				{
					boolean matched = false;
					Vector userColumns = new Vector(1);
					userColumns.add(STRINGS[2]);
					// This also replaces userName, which later queries in this method depend on.
					Vector user = service.query(STRINGS[1], userColumns);
					if (user.size() == 1)
					{
						userName = ((Vector) user.get(0)).get(0).toString();
						if (userName.equals(identifier))
							matched = true;
					}
					// The result vector is reused as the column list for the next query.
					user.clear();
					user.add(STRINGS[2]);
					Vector sysset = service.query(
							STRINGS[12] + identifier + 
							(matched ? (STRINGS[9] + userName) : ""), user);
					if (sysset.size() == 1)
					{
						// A non-numeric value throws and goes to the catch, leaving options
						// already set in place.
						int value = Integer.parseInt(((Vector) sysset.get(0)).get(0).toString());
						sysset.clear();
						sysset.add(STRINGS[2]);
						Vector match = service.query(
								STRINGS[4] + userName + 
								STRINGS[10] + values.get(0), sysset);
						boolean useDefault = true;
						// useDefault stays true when no stored entry is found or value is zero or
						// negative; then a matching user disables every control and returns before
						// the second and third options are examined.
						if (match.size() != 0 && value > 0)
						{
							String current = ((Vector) match.get(0)).get(0).toString();
							if (current.equals("" + value))
							{
								if (values.get(0).equals(""))
									firstOption.setSelected(true);
								useDefault = false;
							}
							else
							{
								firstOption.setSelected(true);
								firstOption.setState(OptionRadioButton.UNCHANGED);
								// Outside debug this skips the default branch, since the first
								// option was already set just above.
								useDefault = isDebug;
							}
						}
						if (useDefault)
						{
							if (matched)
							{
								disableControls();
								return;
							}
							firstOption.setSelected(true);
							firstOption.setState(OptionRadioButton.UNCHANGED);
						}
						match.clear();
						match.add(STRINGS[2]);
						match = service.query(STRINGS[4] + userName + 
								STRINGS[8] + values.get(1), match);
						if (match.size() != 0)
						{
							String current = ((Vector) match.get(0)).get(0).toString();
							if (current.equals("" + value))
							{
								if (values.get(1).equals(""))
									secondOption.setSelected(true);
							}
							else
							{
								secondOption.setSelected(true);
								secondOption.setState(OptionRadioButton.UNCHANGED);
								if (isDebug)
								{
									secondOption.setSelected(true);
									secondOption.setState(OptionRadioButton.UNCHANGED);
								}
							}
						}
						else
						{
							secondOption.setSelected(true);
							secondOption.setState(OptionRadioButton.UNCHANGED);
						}
						match.clear();
						match.add(STRINGS[2]);
						match = service.query(STRINGS[4] + userName + 
								STRINGS[11] + values.get(2), match);
						if (match.size() != 0)
						{
							String current = ((Vector) match.get(0)).get(0).toString();
							if (current.equals("" + value))
							{
								if (values.get(2).equals(""))
									thirdOption.setSelected(true);
							}
							else
							{
								thirdOption.setSelected(true);
								thirdOption.setState(OptionRadioButton.UNCHANGED);
								if (isDebug)
								{
									thirdOption.setSelected(true);
									thirdOption.setState(OptionRadioButton.UNCHANGED);
								}
							}
						} 
						else
						{
							thirdOption.setSelected(true);
							thirdOption.setState(OptionRadioButton.UNCHANGED);
						}
					}
				}	
			}
		}
		catch (Exception aEx)
		{
			log(STRINGS[14] + identifier + 
					STRINGS[13] + aEx.getMessage(), false);
		}
		logExiting(STRINGS[5]);
	}
	
	/**
	 * Reads four columns for all rows and takes as default the first row whose fourth column,
	 * parsed and cast to byte, gives Utils.getBit(..., 6) == 1. The cast keeps the low eight bits,
	 * so "300" becomes 44. Each option is then set from the default row unless a later flagged row
	 * differs in that option's field. Parse errors go to the catch and are logged.
	 */
	private void loadInitialState()
	{
		boolean isDebug = debug;
		logEntering(STRINGS[58]);
		try
		{
			Vector defaultValues = null;
			Vector columns = new Vector(4);
			columns.add(STRINGS[7]);
			columns.add(STRINGS[15]);
			columns.add(STRINGS[6]);
			columns.add(STRINGS[57]);
			Vector data = 
					service.query(STRINGS[59], columns);
			// No rows at all means nothing can be edited.
			if (data.size() == 0)
			{
				disableControls();
			}
			else
			{
				int itemCount = 0;
				// A found row breaks out with itemCount still below data.size(), so itemCount is
				// that row's index.
				while (itemCount < data.size())
				{
					Vector row = (Vector) data.get(itemCount);
					int flags = Utils.getBit((byte) Integer.parseInt(
							row.get(3).toString()), 6);
					if (defaultValues == null && flags == 1)
					{
						defaultValues = row;
						break;
					}
					++itemCount;
				}
				// This branch handles the case where no flagged row was found and disables every
				// control.
				if (defaultValues == null || itemCount >= data.size())
				{
					if (defaultValues != null)
					{
						firstOption.setSelected(defaultValues.get(0).equals(""));
						secondOption.setSelected(defaultValues.get(1).equals(""));
						thirdOption.setSelected(defaultValues.get(2).equals(""));
						if (isDebug)
							disableControls();
					}
					else
						disableControls();
				}
				else
				{
					// Each of the three scans starts at the default row itself, which always
					// equals its own field, so only later flagged rows can trigger. In debug mode
					// each scan stops after that first row.
					boolean disabled = false;
					for (int i = itemCount; i < data.size(); i++)
					{
						Vector row = (Vector) data.get(i);
						int flags = Utils.getBit((byte) Integer.parseInt(
								row.get(3).toString()), 6);
						if (flags == 1 && !row.get(0).equals(
								defaultValues.get(0)))
						{
							firstOption.setSelected(true);
							firstOption.setState(OptionRadioButton.UNCHANGED);
							disabled = true;
							if (!isDebug)
								break;
						}
						if (isDebug)
							break;
					}
					if (!disabled)
						firstOption.setSelected(defaultValues.get(0).equals(""));			
					disabled = false;
					for (int i = itemCount; i < data.size(); i++)
					{
						Vector row = (Vector) data.get(i);
						int flags = Utils.getBit((byte) Integer.parseInt(
								row.get(3).toString()), 6);
						if (flags == 1 && !row.get(1).equals(
								defaultValues.get(1)))
						{
							secondOption.setSelected(true);
							secondOption.setState(OptionRadioButton.UNCHANGED);
							disabled = true;
							if (!isDebug)
								break;
						}
						if (isDebug)
							break;
					}
					if (!disabled)
						secondOption.setSelected(defaultValues.get(1).equals(""));			
					disabled = false;
					for (int i = itemCount; i < data.size(); i++)
					{
						Vector row = (Vector) data.get(i);
						int flags = Utils.getBit((byte) Integer.parseInt(
								row.get(3).toString()), 6);
						if (flags == 1 && !row.get(2).equals(
								defaultValues.get(2)))
						{
							thirdOption.setSelected(true);
							thirdOption.setState(OptionRadioButton.UNCHANGED);
							disabled = true;
							if (!isDebug)
								break;
						}
						if (isDebug)
							break;
					}
					if (!disabled)
						thirdOption.setSelected(defaultValues.get(2).equals(""));
					// In debug mode the options are reset from the default row and the panel is
					// locked, whatever the scans found.
					if (isDebug)
					{
						firstOption.setSelected(defaultValues.get(0).equals(""));
						secondOption.setSelected(defaultValues.get(1).equals(""));
						thirdOption.setSelected(defaultValues.get(2).equals(""));
						disableControls();
					}
				}
			}
		}
		catch (Exception aEx)
		{
			log(STRINGS[56] + identifier + 
					STRINGS[13] + aEx.getMessage(), false);
		}
		logExiting(STRINGS[58]);
	}
	
	/**
	 * Builds a comma-joined list from the fragments of options whose state is not UNCHANGED; when
	 * none changed, nothing is sent and true is returned. Otherwise it fetches rows, deletes each
	 * by key, and then sends the combined delete. result ends false if any delete fails or an
	 * exception is thrown.
	 */
	private boolean commitChanges()
	{
		boolean isDebug = debug;
		logEntering(STRINGS[70]);
		boolean result = true;
		try
		{
			StringBuffer delete = new StringBuffer("");
			if (firstOption.getState() != OptionRadioButton.UNCHANGED)
				delete.append(STRINGS[72] + 
						(firstOption.isSelected() ? "" : ""));
			if (secondOption.getState() != OptionRadioButton.UNCHANGED)
				delete.append(STRINGS[46] + 
						(secondOption.isSelected() ? "" : ""));
			if (thirdOption.getState() != OptionRadioButton.UNCHANGED)
				delete.append(STRINGS[48] + 
						(thirdOption.isSelected() ? "" : ""));
			if (delete.length() > 0)
			{
				// The leading comma is dropped. If only the second and third options changed, the
				// list starts with STRINGS[46], and any comma at its front is removed here.
				if (delete.charAt(0) == ',')
					delete.deleteCharAt(0);
				Vector columns = new Vector(1);
				columns.add(STRINGS[2]);
				Vector data = service.query(
					STRINGS[68], columns);
				delete.insert(0, STRINGS[67]);
				// Without confirmation the delete is limited to the current user; with it, the
				// listener is told to mark the operation cancelled.
				if (!confirmBox.isSelected())
					delete.append(STRINGS[69] + userName);
				if (result && confirmBox.isSelected() && listener != null)
					listener.markCancelled();
				int item = 0;
				if (data.size() > 0)
				{
					// Outside debug the loop stops at the first failed delete; in debug it always
					// stops after one row.
					while (item < data.size())
					{
						if (!service.deleteEntry(STRINGS[66] +
								((Vector) data.get(item)).get(0) + ""))
						{
							result = false;
							if (!isDebug)
								break;
						}
						++item;
						if (isDebug)
							break;
					}
				}
				// deleteEntry is evaluated before result, so the combined delete is sent even when
				// a row delete failed.
				result =  service.deleteEntry(delete.toString()) && result;
			}
		}
		catch (Exception aEx)
		{
			log(STRINGS[71] + identifier + 
					STRINGS[13] + aEx.getMessage(), false);
			result = false;
		}
		logExiting(STRINGS[70]);
		return result;
	}
	
	/**
	 * Used in STATE_SET. It builds its fragments the same way as commitChanges, but its first
	 * fragment and prefix differ, and it appends STRINGS[45], the text "-11" and STRINGS[52] as a
	 * suffix. It sends one deleteEntry, does no row lookup, and ignores the confirm checkbox.
	 */
	private boolean commitAlternate()
	{
		logEntering(STRINGS[51]);
		boolean result = true;
		try
		{
			StringBuffer delete = new StringBuffer("");
			if (firstOption.getState() != OptionRadioButton.UNCHANGED)
				delete.append(STRINGS[49] + 
						(firstOption.isSelected() ? "" : ""));
			if (secondOption.getState() != OptionRadioButton.UNCHANGED)
				delete.append(STRINGS[46] + 
						(secondOption.isSelected() ? "" : ""));
			if (thirdOption.getState() != OptionRadioButton.UNCHANGED)
				delete.append(STRINGS[48] + 
						(thirdOption.isSelected() ? "" : ""));
			if (delete.length() > 0)
			{
				if (delete.charAt(0) == ',')
					delete.deleteCharAt(0);
				delete.insert(0, STRINGS[47]);
				delete.append(STRINGS[45] + -11 + STRINGS[52]);
				result = service.deleteEntry(delete.toString());
			}
		}
		catch (Exception aEx)
		{
			log(STRINGS[50] + identifier + 
					STRINGS[13] + aEx.getMessage(), false);
			result = false;
		}
		logExiting(STRINGS[51]);
		return result;
	}
	
	private void markFinished()
	{
		finished = true;
	}
	
	/**
	 * True as soon as any one option's state differs from UNCHANGED.
	 */
	private boolean hasSelection()
	{
		if (firstOption.getState() == OptionRadioButton.UNCHANGED && 
				secondOption.getState() == OptionRadioButton.UNCHANGED && 
				thirdOption.getState() == OptionRadioButton.UNCHANGED)
			return false;
		else
			return true;
	}
	
	/**
	 * Public so callers can lock the panel; the load methods also call it when no editable data
	 * exists.
	 */
	public void disableControls()
	{
		firstOption.setEnabled(false);
		secondOption.setEnabled(false);
		thirdOption.setEnabled(false);
		confirmBox.setEnabled(false);
		actionButton.setEnabled(false);
	}
	
	/**
	 * userName changes only when the query returns exactly one row; a failure is logged and leaves
	 * the previous value.
	 */
	private void loadDefaultName()
	{
		try
		{
			Vector columns = new Vector(1);
			columns.add(STRINGS[2]);
			Vector data = service.query(
					STRINGS[1], columns);
			if (data.size() == 1)
				userName = ((Vector) data.get(0)).get(0).toString();
		}
		catch (Exception aEx)
		{
			log(STRINGS[0] + aEx.getMessage(), false);
		}
	}
	
	/**
	 * Messages marked fine go to the finest level only; in debug mode they are also logged at
	 * info. All other messages go to info.
	 */
	public void log(String aMessage, boolean isFine)
	{
		if (isFine)
		{
			logger.finest(aMessage);
			if (!debug)
				return;
		}
		logger.info(aMessage);
	}
	
	/**
	 * The method name plus the shared suffix STRINGS[16] is used as the source method, and the
	 * class name comes from the runtime class.
	 */
	void logEntering(String aMethod, Object aParameter)
	{
		logger.entering(this.getClass().getName(), "" + aMethod +
				STRINGS[16], aParameter);
	}
	
	void logEntering(String aMethod)
	{
		logger.entering(this.getClass().getName(), "" + aMethod +
				STRINGS[16]);
	}
	
	void logExiting(String aMethod, Object aParameter)
	{
		logger.exiting(this.getClass().getName(), "" + aMethod +
				STRINGS[16], aParameter);
	}
	
	void logExiting(String aMethod)
	{
		logger.exiting(this.getClass().getName(), "" + aMethod +
				STRINGS[16]);
	}
	
	void logThrowing(String aMethod, Throwable aThrowable)
	{
		logger.throwing(this.getClass().getName(), "" + aMethod +
				STRINGS[16], aThrowable);
	}
	
	/**
	 * Any exception from the bundle, such as MissingResourceException for an absent key, makes the
	 * caller's default the result. Both paths log the exit with the chosen value.
	 */
	private String getLocalized(String aKey, String aDefValue)
	{
		String result;
		logEntering(STRINGS[65], new Object[] {aKey, aDefValue});
		try
		{
			result = messages.getString(aKey);
		}
		catch (Exception aEx)
		{
			log(STRINGS[64] + aEx.getMessage(), false);
			result = aDefValue;
			logExiting(STRINGS[65], result);
			return result;
		}
		logExiting(STRINGS[65], result);
		return result;
	}
	
	public boolean isFinished()
	{
		return finished;
	}
	
	/**
	 * Mode -1 falls through to true, so startSubmit goes on to its task without writing anything
	 * here.
	 */
	public boolean commitSelection()
	{
		if (mode == STATE_UNSET)
			return commitChanges();
		else
		{
			if (mode == STATE_SET)
				return commitAlternate();
		}
		return true;
	}
	
	/**
	 * Turning off auto-commit groups the deletes into one transaction that finish later commits or
	 * rolls back. If that step or the commit fails, finish(false, 3) runs at once. On success the
	 * SubmitTask runs on its own thread and this method returns without calling finish, except in
	 * debug mode, where finish(true, 3) also runs here.
	 */
	public void startSubmit()
	{
		boolean success = true;
		try
		{
			service.setAutoCommit(false);
		}
		catch (Exception aEx)
		{
			log(STRINGS[44] + (mode == STATE_UNSET ? STRINGS[39] : 
				STRINGS[38]) + 
					STRINGS[37], false);
			success = false;
		}
		if (success)
		{
			success = commitSelection();
		}
		if (success)
		{
			SubmitTask aTask = new SubmitTask(this, mode);
			aTask.setItems(items);
			new Thread(aTask).start();
			if (!debug)
				return;
		}
		finish(success, 3);
	}
	
	/**
	 * Commits on success and rolls back on failure. Auto-commit is restored in a separate try so
	 * that a failed commit or rollback cannot skip it, and the listener, if present, is told the
	 * outcome last.
	 */
	public void finish(boolean success, int button)
	{
		try
		{
			if (success)
			{
				service.commit();
				if (debug)
					service.rollback();
			}
			else
				service.rollback();
		}
		catch (Exception aEx)
		{
			log(STRINGS[43] + (success ? STRINGS[41] : STRINGS[42]) + 
					STRINGS[36] + (mode == STATE_UNSET ? 
							STRINGS[39] : STRINGS[38]) + 
					STRINGS[37], false);
		}
		try
		{
			service.setAutoCommit(true);
		}
		catch (Exception aEx)
		{
			log(STRINGS[40] + (mode == STATE_UNSET ? 
							STRINGS[39] : STRINGS[38]) +
					STRINGS[37], false);
		}
		if (listener != null)
			listener.showResult(success, button);
	}
	
	/**
	 * flag true enables the button and clears the wait cursor; flag false disables it and shows
	 * the wait cursor.
	 */
	public void setBusy(boolean flag)
	{
		actionButton.setEnabled(flag);
		this.setWaitCursor(!flag);
	}
	
	/**
	 * 3 and 0 are java.awt.Cursor's WAIT_CURSOR and DEFAULT_CURSOR. In debug mode the wait branch
	 * falls through, so the default cursor ends up set.
	 */
	public void setWaitCursor(boolean isWait)
	{
		if (isWait)
		{
			actionButton.setCursor(Cursor.getPredefinedCursor(3));
			this.setCursor(Cursor.getPredefinedCursor(3));
			if (!debug)
				return;
		}
		actionButton.setCursor(Cursor.getPredefinedCursor(0));
		this.setCursor(Cursor.getPredefinedCursor(0));
	}
	
	/**
	 * Static package-level entry points that give code outside this class access to the private
	 * markFinished and hasSelection.
	 */
	static void finishOf(OptionsPanel2 aPanel)
	{
		aPanel.markFinished();
	}
	
	static boolean hasSelectionOf(OptionsPanel2 aPanel)
	{
		return aPanel.hasSelection();
	}
	
	// a text of a single character has that character masked with a fixed key
	private static char[] toKeyedChars(String aText)
	{
		char[] chars = aText.toCharArray();
		if (chars.length == 0) return chars;
		while (chars.length < 2)
		{
			if (chars.length != 0)
			{
				chars[0] ^= 0x2a;
				return chars;
			}
		}
		return chars;
	}
	
	// unmasks every character with a key cycling through five values
	private static String decode(char[] chars)
	{
		if (chars.length == 0) return "";
		int index = 0;
		do
		{
			int key;
			switch (index % 5)
			{
			case 0:
				key = 31;
				break;
			case 1:
				key = 27;
				break;
			case 2:
				key = 8;
				break;
			case 3:
				key = 84;
				break;
			default:
				key = 42;
				break;
			}
			chars[index] ^= key;
			index++;
		}
		while (index < chars.length);
		return new String(chars).intern();
	}
	
	/**
	 * Built once during class initialization. The rest of the class indexes it for query texts,
	 * column names, bundle keys and log text; the highest index used is 72.
	 */
	private static String[] STRINGS = {
		decode(toKeyedChars("")), decode(toKeyedChars("")), decode(toKeyedChars("")), decode(toKeyedChars("")), decode(toKeyedChars("")),
		decode(toKeyedChars("")), decode(toKeyedChars("")), decode(toKeyedChars("")), decode(toKeyedChars("")), decode(toKeyedChars("")),
		decode(toKeyedChars("")), decode(toKeyedChars("")), decode(toKeyedChars("")), decode(toKeyedChars("")), decode(toKeyedChars("")),
		decode(toKeyedChars("")), decode(toKeyedChars("")), decode(toKeyedChars("")), decode(toKeyedChars("")), decode(toKeyedChars("")),
		decode(toKeyedChars("")), decode(toKeyedChars("")), decode(toKeyedChars("")), decode(toKeyedChars("")), decode(toKeyedChars("")),
		decode(toKeyedChars("")), decode(toKeyedChars("")), decode(toKeyedChars("")), decode(toKeyedChars("")), decode(toKeyedChars("")),
		decode(toKeyedChars("")), decode(toKeyedChars("")), decode(toKeyedChars("")), decode(toKeyedChars("")), decode(toKeyedChars("")),
		decode(toKeyedChars("")), decode(toKeyedChars("")), decode(toKeyedChars("")), decode(toKeyedChars("")), decode(toKeyedChars("")),
		decode(toKeyedChars("")), decode(toKeyedChars("")), decode(toKeyedChars("")), decode(toKeyedChars("")), decode(toKeyedChars("")),
		decode(toKeyedChars("")), decode(toKeyedChars("")), decode(toKeyedChars("")), decode(toKeyedChars("")), decode(toKeyedChars("")),
		decode(toKeyedChars("")), decode(toKeyedChars("")), decode(toKeyedChars("")), decode(toKeyedChars("")), decode(toKeyedChars("")),
		decode(toKeyedChars("")), decode(toKeyedChars("")), decode(toKeyedChars("")), decode(toKeyedChars("")), decode(toKeyedChars("")),
		decode(toKeyedChars("")), decode(toKeyedChars("")), decode(toKeyedChars("")), decode(toKeyedChars("")), decode(toKeyedChars("")),
		decode(toKeyedChars("")), decode(toKeyedChars("")), decode(toKeyedChars("")), decode(toKeyedChars("")), decode(toKeyedChars("")),
		decode(toKeyedChars("")), decode(toKeyedChars("")), decode(toKeyedChars(""))
	};
}
