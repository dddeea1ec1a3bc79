package calypso;

public interface Session2 extends Lifecycle {

    void connect() throws CalypsoException;

    void rollback() throws CalypsoException;
}
