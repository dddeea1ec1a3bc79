package calypso.proxies;

/** An entry of a class: its file path and its name. */
public class EntryProxy {
    private final String path;
    private final String name;

    public EntryProxy(String path, String name) {
        this.path = path;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Object getPath() {
        return path;
    }

    public String toString() {
        return name;
    }
}
