-- Tables of the program's own data, created when the embedded database opens.
CREATE TABLE IF NOT EXISTS nvision_entry (entry_id INT AUTO_INCREMENT PRIMARY KEY, entry_name VARCHAR(80) NOT NULL, entry_flags INT DEFAULT 0 NOT NULL);
CREATE TABLE IF NOT EXISTS broadcast_target (target_name VARCHAR(120) PRIMARY KEY);
CREATE TABLE IF NOT EXISTS connection_entry (conn_id INT AUTO_INCREMENT PRIMARY KEY, conn_name VARCHAR(80) NOT NULL);
CREATE TABLE IF NOT EXISTS connection_key (key_name VARCHAR(40) PRIMARY KEY, conn_id INT DEFAULT 0 NOT NULL);
