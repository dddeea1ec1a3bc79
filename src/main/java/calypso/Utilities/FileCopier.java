package calypso.Utilities;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;

/**
 * Copies a file; true when the copy is made.
 */
public class FileCopier {
    /** Copies source to target; with append false an existing target is replaced. */
    public boolean copy(File source, File target, boolean append) throws IOException {
        if (append && target.exists()) {
            Files.write(target.toPath(), Files.readAllBytes(source.toPath()), StandardOpenOption.APPEND);
        } else {
            Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return true;
    }
}
