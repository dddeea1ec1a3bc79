package calypso.Network.SoftwareUpgrades;

import java.io.File;
import javax.swing.filechooser.FileFilter;

/**
 * Shows folders and the files whose names end as the pattern says (a leading '*' aside).
 */
public class UpgradeFileFilter extends FileFilter {
    private String pattern = "";

    public void setPattern(String pattern) {
        this.pattern = pattern == null ? "" : pattern;
    }

    public boolean accept(File file) {
        return file.isDirectory() || file.getName().endsWith(pattern.replace("*", ""));
    }

    public String getDescription() {
        return pattern;
    }
}
