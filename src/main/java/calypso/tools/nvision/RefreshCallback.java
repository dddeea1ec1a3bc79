package calypso.tools.nvision;

/** Callback taking a boolean state
  */
public interface RefreshCallback
{
	public void notifyChanged(boolean state);
}
