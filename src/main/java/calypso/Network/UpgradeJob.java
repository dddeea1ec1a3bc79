package calypso.Network;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Vector;

/**
 * The base of a per-device transfer of an upgrade's parts: a working copy of the package
 * (sourceFile), its table of contents (stagingFile) and a spare of it (targetFile), and the log.
 */
public abstract class UpgradeJob {
    protected UpgradeContext context;
    protected Vector fileList;
    protected Vector logLines = new Vector();
    protected File baseFile;
    protected File sourceFile;
    protected File stagingFile;
    protected File targetFile;
    protected Object cacheKey;
    protected int stateMask;

    protected UpgradeJob(UpgradeContext context, Vector fileList, File baseFile, int stateMask) {
        this.context = context;
        this.fileList = fileList == null ? new Vector() : fileList;
        this.baseFile = baseFile;
        this.stateMask = stateMask;
        sourceFile = new File(baseFile.getPath() + ".0");
        stagingFile = new File(baseFile.getPath() + ".1");
        targetFile = new File(baseFile.getPath() + ".2");
        cacheKey = baseFile.getName();
    }

    /** Writes the table of contents (the part name of each row, its key, one a line) and its spare. */
    protected boolean log() {
        try {
            StringBuilder names = new StringBuilder();
            for (int i = 0; i < fileList.size(); i++) {
                names.append(((Vector) fileList.get(i)).get(1)).append('\n');
            }
            Files.writeString(stagingFile.toPath(), names);
            Files.writeString(targetFile.toPath(), names);
            return baseFile.isFile();
        } catch (Exception e) {
            return false;
        }
    }

    /** Makes the working copy of the package. */
    protected boolean checkLocalCopy(Object copy) {
        try {
            Files.copy(baseFile.toPath(), ((File) copy).toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** The number of parts. */
    protected int lookupIndex(Object key) {
        return fileList.size();
    }

    protected void deleteFile(Object file) {
        if (file instanceof File) {
            ((File) file).delete();
        }
    }

    protected void prepareDirectory(File directory) {
        directory.mkdirs();
    }
}
