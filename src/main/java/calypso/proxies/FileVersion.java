package calypso.proxies;

/** A version of the file catalogue: its code and its name. */
public class FileVersion {
    private final int code;
    private final String name;

    public FileVersion(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public Object getName() {
        return name;
    }

    public String toString() {
        return name;
    }
}
