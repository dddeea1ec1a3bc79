package calypso;

import java.io.File;

/** A fresh embedded database per test, under target/. */
public class TestDb {
    public static String url(String name) {
        File dir = new File("target/testdb");
        for (File f : dir.listFiles() == null ? new File[0] : dir.listFiles()) {
            if (f.getName().startsWith(name + ".")) {
                f.delete();
            }
        }
        return "jdbc:h2:file:" + new File(dir, name).getAbsolutePath()
                + ";INIT=RUNSCRIPT FROM 'classpath:schema.sql'";
    }
}
