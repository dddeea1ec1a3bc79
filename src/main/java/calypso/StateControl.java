package calypso;

public interface StateControl {
	
	public void setLevel(int level);
	public void setActive(boolean active);
	public void refresh();
	public boolean isReady();
	public void fire();
	public void post(int command);

}
