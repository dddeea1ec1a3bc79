package calypso.Network.SoftwareUpgrades;

import calypso.Network.ClientContext;
import calypso.Network.NetworkTask;
import calypso.Settings;

import java.io.File;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * This is the class responsible for dealing with task used for upgrading the
 * clients.
 */
public class SoftwareUpgradeTask2 extends NetworkTask {
	static ResourceBundle bundle;
    public static final int 
		STATE_INITIAL        = 0,
		STATE_CANCELLED      = 1,
		STATE_FAILED         = 2,
		STATE_PAUSED         = 3,
		STATE_RETRYING       = 4,
		STATE_COMPLETED      = 5;
	private float totalProgress;
	private int currentIndex, errorCount = 0, maxProgress = 100;
    private Vector taskKeys;
	private Hashtable tasksByKey, progressByKey;
	MessageFormat messageFormat = new MessageFormat("");
	private boolean sequential = true, allSucceeded = true;

    private static String [] strings = { 
    		decode(toChars("")), //0
    		decode(toChars("")), //1
    		decode(toChars("")), //2
    		decode(toChars("")), //3
    		decode(toChars("")), //4
    		decode(toChars("")), //5
    		decode(toChars("")), //6
    		decode(toChars("")), //7
    		decode(toChars("")), //8
    		decode(toChars("")), //9
    		decode(toChars("")), //10
    		decode(toChars("")), //11
    		decode(toChars("")), //12
    		decode(toChars("")), //13
    		decode(toChars("")), //14
    		decode(toChars("")), //15
    		decode(toChars(""))  //16
	};

    static {
    	bundle = ResourceBundle.getBundle(decode(toChars("")));
    }
	
    /**
     * <p>Creates a <b>SoftwareUpgradeTask2</b> with the specified parameters</p>
	 * 
     * @param clientContext This is the context of the activity.
     * @param items A collection of Vectors, declaring software packages to be
     * upgraded. See {@link calypso.Network.NetworkTask} for details
     * @param destDir This is a file representing the folder where the files
     * should be downloaded.
     * @param numThreadsPerHost This value is passed on to the superclass.
	 * @param isSequential If this is <i>true</i>, then the <i>items</i> will be
	 * process sequentially (i.e. one item at a time). If this
	 * is false, then items will be downloaded in parallel and 
	 * consequently, progress updates will represent cumulative 
	 * progress.
	 */
	public SoftwareUpgradeTask2(ClientContext clientContext, Vector items, File destDir, int numThreadsPerHost, boolean isSequential) {
    	
		super(clientContext, items, destDir, numThreadsPerHost);
		sequential = isSequential; // whether upgrade will be processed sequentially
        this.tasksByKey    = new Hashtable();
        this.taskKeys      = new Vector(0);
        this.currentIndex  = -1;
        this.totalProgress = 0;
        this.progressByKey = new Hashtable();
	}

	/**
	  * Downloads the items of this task and reports the result to the
	  * upgrade task. If an exception occurs, a crash is reported instead.
	  */
	public void execute() {
		boolean isDebug = UpgradeDownloader.debug;
		
        if (Settings.isFlagO()) {
            System.out.println(strings[12] + items);
        }
		try {
			int upgradeState = 1;
			File destDir = new File(strings[9]);
			addMessage("", new StringBuffer().append('#').append(bundle.getString(strings[11])).toString());
            Object[] formatArguments = {
    			this.taskName
    		};
			messageFormat.applyPattern(bundle.getString(strings[16]));
			addMessage("", messageFormat.format(formatArguments));
			if (checkPreconditions() && checkTask(this.taskName)) {
				prepareDirectory(destDir);
				Vector destUrlInfo = upgradeTask.getUpdateList(items);
				addMessage("", new StringBuffer().append('@').append(bundle.getString(strings[13])).toString());
				addMessage("", new StringBuffer().append('#').append(bundle.getString(strings[15])).toString());
				if (destUrlInfo.size() == 0) {
					allSucceeded = false;
					addMessage("", new StringBuffer().append('@').append(bundle.getString(strings[10])).toString());
				}
                int dhindex = 0;
				while (dhindex < destUrlInfo.size()) {
					int des = 1;
					// Create the upgrade task - get destination host info
					Vector dhElements = (Vector) ((Vector) ((Vector) destUrlInfo.get(dhindex)).get(0)).get(0);
					// host:port 
					String host_port = (String) dhElements.get(1);
					// dbID
					long dbID = new Long((String) dhElements.get(0)).longValue();
					if (upgradeTask.isCancelled()) {
						cleanup(this.taskName);
						if (!isDebug) {
							break;
						}
					}
					// destUrls
					Vector destUrls = (Vector) ((Vector) destUrlInfo.get(dhindex)).get(1);
					Vector stuffToSend = new Vector(2);
			        stuffToSend.add(this.taskName);
					stuffToSend.add(destUrls);
					stuffToSend.add(new Boolean(sequential));
					DownloadTask downloadTask = new DownloadTask(this.upgradeTask, this, dbID, host_port, stuffToSend);
					Vector threadInfo = new Vector(2);
					threadInfo.add(downloadTask);
					// downloaded progress so far
					threadInfo.add(new Float(0.0));
					if (!sequential) progressByKey.put("".concat(String.valueOf(dbID)), "");
					// the id is used as the key of the task
					tasksByKey.put("".concat(String.valueOf(dbID)), threadInfo);
					taskKeys.add("".concat(String.valueOf(dbID)));
					dhindex++;
					if (isDebug) {
						break;
					}
				}
				startThreads();
			}
			// Wait until all download tasks have been removed
            do {
                if (tasksByKey.size() <= 0) {
                    break;
                }
				try {
					Thread.currentThread();
					Thread.sleep(1000l);
				} catch (InterruptedException e) {
					if (Settings.isFlagO()) {
                        System.out.println(strings[8]);
                    }
                    if (isDebug) {
						break;
					}
				}
			} while (true);
			// cleanup and ready for next action
			if (Settings.isFlagO()) {
                System.out.println(strings[14]);
            }
            cleanup(this.taskName);
			if (upgradeTask.isCancelled()) {
				upgradeTask.reportResult(messages, 1);
				if (!isDebug) {
					return;
				}
			}
			if (!allSucceeded) {
				upgradeTask.reportResult(messages, 2);
				if (!isDebug) {
					return;
				}
			}
			upgradeTask.reportResult(messages, 0);
		} catch(Exception e) {
			upgradeTask.reportFailure();
		}
	}

    private float calculateProgress() {
		boolean isDebug = UpgradeDownloader.debug;
		float iprogress = 0;
		Enumeration tokens = progressByKey.keys();
		do {
			if (!tokens.hasMoreElements()) {
				break;
			}
			Object key = tokens.nextElement();
			float value = Float.parseFloat(progressByKey.get(key).toString());
			iprogress += value;
			if (isDebug) {
				break;
			}
		} while (true);
		// the sum is truncated to a whole number
		String t = new Float(iprogress).intValue() + "";
        return new Float(t).floatValue();
	}

	/**
	  * Starts the download threads: only the first one if the items are
	  * processed sequentially, all of them otherwise.
	  */
	private void startThreads() {
		boolean isDebug = UpgradeDownloader.debug;
		for (int i = 0; i < taskKeys.size(); i++) {
			if (sequential) {
				// only start a thread if none has been started yet
			    if (currentIndex != -1) {
                    if (isDebug) {
						break;
					}
                    continue;
                }
				new Thread((DownloadTask)((Vector) (tasksByKey.get(taskKeys.get(i)))).get(0)).start();
				currentIndex = i;
                if (!isDebug) {
					return;
				}
			}
			new Thread((DownloadTask) ((Vector)(tasksByKey.get(taskKeys.get(i)))).get(0)).start();
			if (isDebug) {
				break;
			}
		}
	}

	/**
	  * Starts the download thread at the given index, if there is one.
	  */
	private void startThread(int index) {
	    if (index >= taskKeys.size()) {
			return;
		}
		new Thread((DownloadTask) ((Vector) (tasksByKey.get(taskKeys.get(index)))).get(0)).start();
		currentIndex++;
	}

	private void addMessage(String key, String string) {
		messages.add(string);
		upgradeTask.showLog(messages);
		if (key == null) return;
		if (sequential) {
			// tell the client that new data is available
			upgradeTask.refresh();
		}
	}

	/**
	  * Handles a status report, with an accompanying string, for the
	  * download task with the given id.
	  */
	public synchronized void updateStatus(long idAsLong, int status, String string) {
		boolean isDebug = UpgradeDownloader.debug;
		String id =  "".concat(String.valueOf(idAsLong));
		switch(status) {
			case 1: {
				removeTask(id);
				if (!isDebug) {
					return;
				}
			}
			case 3: {
				addMessage(id, string);
				if (!isDebug) {
					return;
				}
			}
			case 0: {
				removeTask(id);
				if (!isDebug) {
					return;
				}
			}
			case 2: {
				addMessage(id, string);
				allSucceeded = false;
				removeTask(id);
				if (!isDebug) {
					return;
				}
			}
			case 5: {
				// the extra message is only added once
				if (errorCount == 0) {
					errorCount++;
					addMessage("", new StringBuffer().append('#').append(lookupString(strings[4], strings[3])).toString());
				}
				addMessage(id, string);
				if (!isDebug) {
					return;
				}
			}
			case 4: {
				updateProgress(id, string);
				if (!isDebug) {
					return;
				}
			}
			default: {
				addMessage(id, string);
			}
		}
	}

	/**
	 * This method returns the size of the items that the task
	 * processes.
	 * @return integer value corresponding to a task items' size
	 */
	public int getItemCount() {
		return items.size();
	}

	/**
	  * This method is used for removing tasks from the tasks queue.
	  * It also starts a new downloading thread if the sequential
	  * download flag is set for that specific task.
	  */
	private void removeTask(String key) {
		tasksByKey.remove(key);
		if(tasksByKey.size() < 1) {
            return; // there's no more tasks left to complete
        }
		if (sequential) {
			if (upgradeTask.isCancelled()) {
				logPendingFiles();
				tasksByKey.clear();
				if (UpgradeDownloader.debug) {
					startThread(currentIndex+1);
				}
				return;
			}
			startThread(currentIndex+1);
		}
	}

	/**
	 * This method will create log messages containing the names
	 * of the files that will not be downloaded in the case of
	 * a task cancelled.
	 */
	private void logPendingFiles() {
		boolean isDebug = UpgradeDownloader.debug;
		if (currentIndex+1 >= taskKeys.size()) {
            return;
        }
		for (int i = currentIndex+1; i < taskKeys.size(); i++) {
			Vector urls = ((DownloadTask) ((Vector)(tasksByKey.get(taskKeys.get(i)))).get(0)).getUrls();
			for (int j = 0; j < urls.size(); j++) {
				String message = lookupLabel(strings[1], strings[0]) + " " + urls.get(j).toString();
				addMessage(null, message);
				if (isDebug) {
					break;
				}
			}
			if (isDebug) {
				break;
			}
		}
	}

	/**
	 * Utility method used for updating the progress indicator(s).
	 */
    private void updateProgress(String id, String value) {
		boolean isDebug = UpgradeDownloader.debug;
		Vector threadInfo = (Vector) this.tasksByKey.get(id);
		String id2 = id; 
		int indexSep = value.indexOf("");
		int count = 0;
		float progress2;
		if (indexSep != -1) {
			progress2 = Float.parseFloat(value.substring(0, indexSep));
			id = value.substring(indexSep+1, value.lastIndexOf(""));
			String t1 = value.substring(value.lastIndexOf("") + 1);
			count = new Float(t1).intValue();
			if (isDebug) {
				progress2 = Float.parseFloat(value);
			}
		} else {
			progress2 = Float.parseFloat(value);
		}
		if (sequential) {
			// The value will represent the current progress of this operation
			this.progressByKey.put(id2, "".concat(String.valueOf(progress2)));
			this.totalProgress = calculateProgress();
			addMessage("", "".concat(String.valueOf(count)).concat(bundle.getString(strings[6])).concat(id));
			addMessage("", "".concat(String.valueOf(count)));
			addMessage("", "".concat(String.valueOf((int)totalProgress)));
			if (!isDebug) {
				return;
			}
		}
		this.progressByKey.put(id, "".concat(String.valueOf(progress2)));
		this.totalProgress = calculateProgress();
        Object[] formatArguments = {
			new Float(totalProgress)
		};
		messageFormat.applyPattern(bundle.getString(strings[5]));
		addMessage("", new StringBuffer().append('#').append(messageFormat.format(formatArguments)).toString());
		addMessage("", "" + (int)totalProgress);
		addMessage("", "".concat(String.valueOf((int)totalProgress)));
	}
    
    private String lookupString(String key, String fallBack) {
		try {
			return bundle.getString(key);
		} catch(Exception e) {
			System.err.println(new StringBuffer().append(strings[2]).append(e.getMessage()).toString());
		}
		return fallBack;
	}
    
    private String lookupLabel(String key, String fallBack) {
    	try {
    		return bundle.getString(key);
    	}
    	catch (Exception e) {
    		System.err.println(new StringBuffer().append(strings[7]).append(e.getMessage()).toString());
    	}
    	return fallBack;
    }

    /*
     * The strings of this class are stored XOR-encoded.
     */
    private static char[] toChars(String s) {
    	char[] chars = s.toCharArray();
    	if (chars.length == 0) return chars;
    	int length;
    	do {
    		length = chars.length;
    		if (length >= 2) {
    			return chars;
    		}
    	} while (length == 0);
    	chars[0] ^= 0x57;
    	return chars;
    }

    private static String decode(char[] chars) {
    	if (chars.length == 0) return "";
    	int length = chars.length;
    	int i = 0;
    	do {
    		int key;
    		switch (i % 5) {
    			case 0:
    				key = 44;
    				break;
    			case 1:
    				key = 125;
    				break;
    			case 2:
    				key = 89;
    				break;
    			case 3:
    				key = 51;
    				break;
    			default:
    				key = 87;
    				break;
    		}
    		chars[i] = (char) (chars[i] ^ key);
    		i++;
    	} while (i < length);
    	return new String(chars).intern();
    }
}
