-- Tables of the program's own data, created when the embedded database opens.

-- The records of the main tree (calypso.proxies): family is the folder that lists them,
-- kind the sub-folder, parent_id the class that holds an entry.
CREATE TABLE IF NOT EXISTS tree_record (
    id INT AUTO_INCREMENT PRIMARY KEY,
    family INT NOT NULL,
    kind INT DEFAULT 0 NOT NULL,
    name VARCHAR(255) DEFAULT '' NOT NULL,
    path VARCHAR(1024) DEFAULT '' NOT NULL,
    parent_id INT
);
-- The file catalogue (calypso.proxies.ProxyCatalog): its versions and their entries, whose
-- keys carry the version's code above their low 16 bits.
CREATE TABLE IF NOT EXISTS file_version (
    code INT PRIMARY KEY,
    name VARCHAR(255) NOT NULL
);
CREATE TABLE IF NOT EXISTS version_entry (
    item_key BIGINT PRIMARY KEY,
    name VARCHAR(255) DEFAULT '' NOT NULL
);
