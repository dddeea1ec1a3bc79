package calypso;

/**
 * The data source handed to the dialogs (the {@link Database}).
 */
public interface OwnerWindow {
}
