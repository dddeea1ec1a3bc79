package calypso;

import calypso.LogEvents.EventBuilder;
import calypso.LogEvents.Events.EventSender;
import calypso.Network.Account;
import calypso.Utilities.Utils;

import java.util.ResourceBundle;
import java.util.Vector;

public class UserProfile extends DebugFlags {
	private boolean localized = false;
	static ResourceBundle labels = ResourceBundle
			.getBundle(decodeString(toXorChars("")));
	static ResourceBundle messages = ResourceBundle
			.getBundle(decodeString(toXorChars("")));
	private int rank;
	private Vector rows;
	private String name;
	private int type;

	public UserProfile(RemoteService aConnection, String aCode)
			throws SetupException {
		super(aConnection, aCode);
		try {
			initialize(id);
		} catch (Exception e) {
			throw new SetupException(SymbolStrings.message(45));
		}
	}

	public UserProfile(RemoteService aConnection, String aCode,
			boolean useLabels) throws SetupException {
		super(aConnection, aCode);
		localized = useLabels;
		try {
			initialize(id);
		} catch (Exception e) {
			throw new SetupException(SymbolStrings.message(45));
		}
	}

	public UserProfile(RemoteService aConnection) throws SetupException {
		super(aConnection);
		try {
			initialize(0);
		} catch (Exception e) {
			throw new SetupException(SymbolStrings.message(45));
		}
	}

	public Vector loadOptions() throws SetupException {
		try {
			Vector parameters = new Vector(0);
			String query = strings[60];
			parameters.add(strings[2]);
			parameters.add(strings[3]);
			connection.setAutoCommit(true);
			return connection.query(query, parameters);
		} catch (CalypsoException err) {
			throw new SetupException(SymbolStrings.message(40));
		}
	}

	public Vector loadGroup(int group) throws SetupException {
		try {
			Vector parameters = new Vector(0);
			String query = strings[1] + group + strings[0];
			parameters.add(strings[2]);
			parameters.add(strings[3]);
			connection.setAutoCommit(true);
			return connection.query(query, parameters);
		} catch (CalypsoException err) {
			throw new SetupException(SymbolStrings.message(40));
		}
	}

	public Vector loadDetails() throws SetupException {
		try {
			Vector parameters = new Vector(0);
			String query = strings[50] + id + strings[49];
			parameters.add(strings[48]);
			parameters.add(strings[47]);
			connection.setAutoCommit(true);
			return connection.query(query, parameters);
		} catch (CalypsoException err) {
			throw new SetupException(SymbolStrings.message(40));
		}
	}

	public boolean loadData() throws SetupException {
		try {
			Vector results = new Vector(0);
			Vector basicInfo = (Vector) (loadHeaders().get(0));
			name = (String) (basicInfo.get(0));
			code = (String) (basicInfo.get(1));
			type = Integer.parseInt((String) basicInfo.get(3));
			nameInfo = (Vector) (loadFlags().get(0));
			codeInfo = (Vector) (loadChoices().get(0));
			typeInfo = (Vector) (loadCategories().get(0));
			detailInfo = (Vector) (loadStatuses().get(0));
			rank = Integer.parseInt((String) basicInfo.get(2));
			rows = buildRows();
			return true;
		} catch (ArrayIndexOutOfBoundsException err) {
			return false;
		}
	}

	public Vector getRows() {
		return rows;
	}

	public Vector toTable() {
		Vector lines = new Vector(0);
		Vector labelLines = new Vector(0);
		Vector valueLines = new Vector(0);
		Vector total = buildColumns();
		Vector labels = (Vector) total.get(0);
		Vector values = (Vector) total.get(1);
		Vector homonyms = new Vector(0);
		values.add(Utils.format(getHashName()));
		labels.add(SymbolStrings.message(202));
		if (type != 13) {
			values.add(describeType());
			labels.add(SymbolStrings.message(205));
			values.add(getRank() + "");
			labels.add(SymbolStrings.message(210));
		}
		homonyms.add(0, labels);
		homonyms.add(1, values);
		return homonyms;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public String describeType() {
		switch (type) {
		case 8:
			return strings[67];
		case 9:
			return strings[66];
		case 10:
			return strings[77];
		case 11:
			return strings[82];
		case 12:
			return strings[64];
		case 13:
			return lookup(strings[63], strings[61]);
		case 15:
			return strings[73];
		case 16:
			return strings[75];
		case 17:
			return strings[72];
		case 19:
			return lookup(strings[69], strings[76]);
		case 20:
			return lookup(strings[71], strings[81]);
		case 21:
			return lookup(strings[80], strings[62]);
		case 22:
			return lookup(strings[79], strings[74]);
		case 23:
			return lookup(strings[78], strings[65]);
		case 53:
			return lookup(strings[70], strings[68]);
		default:
			return "";
		}
	}

	public void setType(int type) {
		this.type = type;
	}

	public boolean submit(Account anAccount) throws SetupException {
		try {
			this.notifier = anAccount;
			connection.setAutoCommit(false);
			String check = strings[102] + id;
			Vector parameters = new Vector(0);
			parameters.add(strings[2]);
			Vector log = connection.query(check, parameters);
			String oldProfile = (String) ((Vector) log.get(0)).get(0);
			if (!Settings.isUnrestricted()) {
				if (code.equals(oldProfile)) {
					return true;
				}
				if (anAccount != null
						&& !anAccount.allowsChange("" + id, code)) {
					throw new SetupException(SymbolStrings.message(597));
				}
			}
			String query = strings[103];
			Object[] newValues = new Object[] { code, new Long(id) };
			connection.execute(query, newValues);
			connection.commit();
			connection.setAutoCommit(true);
			EventSender sender = new EventSender(new EventBuilder().profileChange(oldProfile,
					code, id));
			sender.send(true);
			return true;
		} catch (CalypsoException err) {
			try {
				connection.setAutoCommit(true);
			} catch (Exception err2) {
			}
			throw new SetupException(SymbolStrings.message(56));
		}
	}

	public boolean persist() throws SetupException {
		boolean debugMode = enabled;
		try {
			String preName = "";
			String firstName = preName;
			String middleName = preName;
			String abrvName = preName;
			String preCode = preName;
			String codeTag = preName;
			String attendeeType = preName;
			String attTypeTag = preName;
			int i = 0;
			while (i < typeInfo.size()) {
				if (i == 0) {
					attendeeType = (String) typeInfo.get(i);
				}
				if (i == 1) {
					attTypeTag = (String) typeInfo.get(i);
				}
				if (debugMode) {
					break;
				}
				i++;
			}
			i = 0;
			while (i < nameInfo.size()) {
				if (i == 0) {
					firstName = (String) nameInfo.get(i);
				}
				if (i == 1) {
					middleName = (String) nameInfo.get(i);
				}
				if (debugMode) {
					break;
				}
				i++;
			}
			i = 0;
			while (i < codeInfo.size()) {
				if (i == 0) {
					preCode = (String) codeInfo.get(i);
				}
				if (i == 1) {
					codeTag = (String) codeInfo.get(i);
				}
				if (debugMode) {
					break;
				}
				i++;
			}
			i = 0;
			while (i < detailInfo.size()) {
				if (i == 0) {
					preName = (String) detailInfo.get(i);
				}
				if (i == 1) {
					abrvName = (String) detailInfo.get(i);
				}
				if (debugMode) {
					break;
				}
				i++;
			}
			connection.setAutoCommit(false);
			if (code.equals("")) {
				String baseCode = "" + id;
				baseCode = Utils.format(baseCode);
				code = baseCode.substring(6, 12);
			}
			String query = strings[4];
			Object[] changes = new Object[23];
			changes[0] = new Long(id);
			changes[1] = firstName;
			changes[2] = middleName;
			changes[3] = "";
			changes[4] = preCode;
			changes[5] = codeTag;
			changes[6] = "";
			changes[7] = preName;
			changes[8] = abrvName;
			changes[9] = attendeeType;
			changes[10] = attTypeTag;
			changes[11] = new Integer(type);
			changes[12] = new Integer(rank);
			changes[13] = code;
			connection.execute(query, changes);
			connection.commit();
			connection.setAutoCommit(true);
			return true;
		} catch (CalypsoException err) {
			try {
				connection.setAutoCommit(true);
			} catch (Exception err2) {
			}
			throw new SetupException(SymbolStrings.message(41));
		}
	}

	public String describeKind(int whichClass, int profileType) {
		switch (whichClass) {
		case 8:
			return strings[41];
		case 9:
			return strings[22];
		case 10:
			return strings[32];
		case 11:
			return strings[39];
		case 12:
			return strings[17];
		case 13:
			if (profileType == 1) {
				return lookup(strings[21], strings[36]);
			}
			if (profileType == 3) {
				return lookup(strings[34], strings[11]);
			}
			return "" + whichClass;
		case 15:
			return strings[23];
		case 16:
			return strings[26];
		case 17:
			return strings[19];
		case 19:
			if (profileType == 1) {
				return lookup(strings[31], strings[10]);
			}
			if (profileType == 3) {
				return lookup(strings[15], strings[37]);
			}
			return "" + whichClass;
		case 20:
			if (profileType == 1) {
				return lookup(strings[20], strings[14]);
			}
			if (profileType == 3) {
				return lookup(strings[25], strings[40]);
			}
			return "" + whichClass;
		case 21:
			if (profileType == 1) {
				return lookup(strings[9], strings[29]);
			}
			if (profileType == 3) {
				return lookup(strings[42], strings[28]);
			}
			return "" + whichClass;
		case 22:
			if (profileType == 1) {
				return lookup(strings[27], strings[13]);
			}
			if (profileType == 3) {
				return lookup(strings[12], strings[8]);
			}
			return "" + whichClass;
		case 23:
			if (profileType == 1) {
				return lookup(strings[24], strings[18]);
			}
			if (profileType == 3) {
				return lookup(strings[30], strings[33]);
			}
			return "" + whichClass;
		case 24:
			if (profileType == 1) {
				return lookup(strings[43], strings[16]);
			}
			if (profileType == 3) {
				return lookup(strings[38], strings[35]);
			}
			return "" + whichClass;
		default:
			return "" + whichClass;
		}
	}

	public String formatCode(int whichCode) {
		switch (whichCode) {
		case 8:
		case 9:
			return strings[88];
		case 10:
		case 11:
			return strings[92];
		case 12:
			return strings[89];
		case 13:
			return lookup(strings[90], strings[87]);
		case 15:
		case 16:
		case 17:
			return strings[87];
		case 21:
			return lookup(strings[91], strings[87]);

		default:
			return "";
		}
	}

	protected Vector loadHeaders() throws SetupException {
		try {
			Vector parameters = new Vector(0);
			String query = strings[96] + id;
			connection.setAutoCommit(true);
			parameters.add(strings[3]);
			parameters.add(strings[2]);
			parameters.add(strings[97]);
			parameters.add(strings[95]);
			return connection.query(query, parameters);
		} catch (CalypsoException err) {
			throw new SetupException(SymbolStrings.message(42));
		}
	}

	private Vector loadFlags() throws SetupException {
		try {
			Vector parameters = new Vector();
			connection.setAutoCommit(true);
			String query = strings[86] + id;
			parameters.add(strings[85]);
			parameters.add(strings[84]);
			parameters.add(strings[83]);
			return connection.query(query, parameters);
		} catch (CalypsoException err) {
			throw new SetupException(SymbolStrings.message(43));
		}
	}

	private Vector loadChoices() throws SetupException {
		try {
			Vector parameters = new Vector();
			connection.setAutoCommit(true);
			String query = strings[100] + id;
			parameters.add(strings[99]);
			parameters.add(strings[98]);
			parameters.add(strings[101]);
			return connection.query(query, parameters);
		} catch (CalypsoException err) {
			throw new SetupException(SymbolStrings.message(43));
		}
	}

	private Vector loadStatuses() throws SetupException {
		try {
			Vector parameters = new Vector();
			connection.setAutoCommit(true);
			String query = strings[6] + id;
			parameters.add(strings[7]);
			parameters.add(strings[5]);
			return connection.query(query, parameters);
		} catch (CalypsoException err) {
			throw new SetupException(SymbolStrings.message(43));
		}
	}

	private Vector loadCategories() throws SetupException {
		try {
			Vector parameters = new Vector();
			connection.setAutoCommit(true);
			String query = strings[45] + id;
			parameters.add(strings[46]);
			parameters.add(strings[44]);
			return connection.query(query, parameters);
		} catch (CalypsoException err) {
			throw new SetupException(SymbolStrings.message(43));
		}
	}

	private Vector buildRows() throws SetupException {
		boolean debugMode = enabled;
		try {
			Vector parameters = new Vector();
			connection.setAutoCommit(true);
			String query = strings[55] + id + strings[56]
					+ strings[59];
			parameters.add(strings[51]);
			parameters.add(strings[54]);
			parameters.add(strings[53]);
			parameters.add(strings[52]);
			Vector list = connection.query(query, parameters);
			Vector rows = new Vector(list.size());
			for (int i = 0; i < list.size(); i++) {
				Vector source = (Vector) list.get(i);
				Vector row = new Vector(source.size());
				String type = localize((String) source.get(0));
				String period = localize((String) source.get(2));
				if (localized) {
					row.add(labels.getString(strings[57]) + " " + type);
					if (debugMode) {
						row.add(type);
					}
				} else {
					row.add(type);
				}
				row.add(Utils.format((String) source.get(1)));
				if (localized) {
					row.add(labels.getString(strings[58]) + " "
							+ period);
					if (debugMode) {
						row.add(period);
					}
				} else {
					row.add(period);
				}
				row.add(source.get(3));
				rows.add(row);
				if (debugMode) {
					break;
				}
			}
			return rows;
		} catch (CalypsoException err) {
			throw new SetupException(SymbolStrings.message(39));
		}
	}

	private void initialize(long anId) {
		typeInfo = new Vector(0);
		codeInfo = new Vector(0);
		nameInfo = new Vector(0);
		detailInfo = new Vector(0);
		this.id = anId;
		rank = 0;
		rows = new Vector(0);
		name = "";
		code = "";
		type = 0;
	}

	private String lookup(String key, String defaultReturn) {
		try {
			return messages.getString(key);
		} catch (Exception err) {
			logError(strings[94] + err.getMessage());
			return defaultReturn;
		}
	}

	private void logError(String message) {
		if (Settings.isDebug()) {
			System.err.println(Utils.timestamp()
					+ strings[93] + message);
		}
	}

	private static String[] strings;

	static {
		strings = new String[] {
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")),
				decodeString(toXorChars("")), };
	}

	// A single-character string has its only character masked with 0x15.
	private static char[] toXorChars(String text) {
		char[] c = text.toCharArray();
		if (c.length == 1) {
			c[0] ^= 0x15;
		}
		return c;
	}

	// Unmasks the characters with a repeating five-value XOR key.
	private static String decodeString(char[] c) {
		if (c.length == 0) return "";
		int i = 0;
		do {
			switch (i % 5) {
			case 0:
				c[i] = (char) ((int) c[i] ^ 126);
				break;
			case 1:
				c[i] = (char) ((int) c[i] ^ 18);
				break;
			case 2:
				c[i] = (char) ((int) c[i] ^ 71);
				break;
			case 3:
				c[i] = (char) ((int) c[i] ^ 25);
				break;
			default:
				c[i] = (char) ((int) c[i] ^ 21);
			}
			i++;
		} while (i < c.length);
		return new String(c).intern();
	}

    /** The record's name, as the lookups that load it give it back. */
    public String getResult() {
        return getName();
    }
}
