package calypso.Network.Dialogs;

import calypso.AccountRecord;
import calypso.BaseDialog;
import calypso.DataException;
import calypso.EntryCommitter;
import calypso.OwnerWindow;
import calypso.RemoteService;
import calypso.Session;
import calypso.ServerConnection;
import calypso.Settings;
import calypso.UserProfile;

import java.awt.Dimension;

import javax.swing.JFrame;

public class QueryDialogBase extends BaseDialog
{
  RemoteService connection;

  protected boolean initialized = false;

  protected boolean active = false;

  public static int debugFlag=0;

  private static final String[]  encodedStrings = {

      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars(""))
  };

  public QueryDialogBase(JFrame parent, OwnerWindow connection, Dimension size,
               boolean modal)
  {
    super(parent, connection, size, modal);
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    this.connection = (RemoteService) connection;
  }

  public String lookupAddress(String recordNum)
  {
    try
    {
      AccountRecord found = new AccountRecord(this.connection, recordNum);
      found.loadRecord();
      return found.getResult();
    }
    catch (DataException ex)
    {
      if (Settings.isDebug())
      {
        System.out.println(encodedStrings[1] + ex);
      }
      return "";
    }
  }

  public String lookupHost(String recordNum)
  {
    try
    {
      UserProfile found = new UserProfile((ServerConnection) this.connection, recordNum);
      found.loadData();
      return found.getResult();
    }
    catch (DataException ex)
    {
      if (Settings.isDebug())
      {
        System.out.println(encodedStrings[0] + ex);
      }
      return "";
    }
  }

  public String lookupDomain(String recordNum)
  {
    try
    {
      Session found = new Session(this.connection, recordNum);
      found.load();
      return found.getResult();
    }
    catch (DataException ex)
    {
      if (Settings.isDebug())
      {
        System.out.println(encodedStrings[2] + ex);
      }
      return "";
    }
  }

  public String lookupName(String recordNum)
  {
    try
    {
      EntryCommitter found = new EntryCommitter(this.connection, recordNum);
      found.load();
      return found.getResult();
    }
    catch (DataException ex)
    {
      if (Settings.isDebug())
      {
        System.out.println(encodedStrings[3] + ex);
      }
      return "";
    }
  }

  // decodes an obfuscated string literal with a rotating XOR key
  private static char[] xorChars(String source) {
      char[] carray = source.toCharArray();
      int i = 0;
      for (; i < carray.length; i++) {
          carray[i] ^= "GBX\u000b{".charAt(i % "GBX\u000b{".length());
      }
      return carray;
  }

  private static String decodeString(char[] xorChars) {
      return (new String(xorChars)).intern();
  }

}
