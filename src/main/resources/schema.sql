-- Tables of the program's own data, created when the embedded database opens.
CREATE TABLE IF NOT EXISTS calypso_event (
    event_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    event_time TIMESTAMP NOT NULL,
    kind TINYINT NOT NULL,
    sender VARCHAR(255) NOT NULL,
    record_id BIGINT NOT NULL,
    first_text VARCHAR(30) NOT NULL,
    second_text VARCHAR(30) NOT NULL,
    amount BIGINT NOT NULL,
    third_text VARCHAR(30) NOT NULL
);
CREATE TABLE IF NOT EXISTS MEDIA_OPTIONS (ACCOUNT_ID VARCHAR(20) PRIMARY KEY, FIRST_OPTION INT, SECOND_OPTION INT, THIRD_OPTION INT);
CREATE TABLE IF NOT EXISTS nvision_entry (entry_id INT AUTO_INCREMENT PRIMARY KEY, entry_name VARCHAR(80) NOT NULL, entry_flags INT DEFAULT 0 NOT NULL);
CREATE TABLE IF NOT EXISTS broadcast_target (target_name VARCHAR(120) PRIMARY KEY);
CREATE TABLE IF NOT EXISTS connection_entry (conn_id INT AUTO_INCREMENT PRIMARY KEY, conn_name VARCHAR(80) NOT NULL);
CREATE TABLE IF NOT EXISTS connection_key (key_name VARCHAR(40) PRIMARY KEY, conn_id INT DEFAULT 0 NOT NULL);
-- Synchronisation with the hosts: profiles, local record groups and their members,
-- the entries the hosts sent, and the hosts the profiles know.
CREATE TABLE IF NOT EXISTS sync_profile (id BIGINT PRIMARY KEY, name VARCHAR(100) DEFAULT '', host VARCHAR(100) DEFAULT '',
  description VARCHAR(200) DEFAULT '', kind INT DEFAULT 0, version VARCHAR(20) DEFAULT '', options INT DEFAULT 0,
  flags INT DEFAULT 0, synchronized_at TIMESTAMP, session_id INT DEFAULT 0, session_state INT DEFAULT 0, session_time BIGINT DEFAULT 0);
CREATE TABLE IF NOT EXISTS record_group (id INT AUTO_INCREMENT PRIMARY KEY, name VARCHAR(100) NOT NULL,
  description VARCHAR(200) DEFAULT '', kind INT DEFAULT 0);
CREATE TABLE IF NOT EXISTS record_group_member (group_id INT NOT NULL, member VARCHAR(100) NOT NULL, member_kind INT DEFAULT 1);
CREATE TABLE IF NOT EXISTS sync_entry (profile_id VARCHAR(40) NOT NULL, name VARCHAR(100) NOT NULL, kind INT DEFAULT 0,
  content VARCHAR(1000) DEFAULT '', members VARCHAR(4000) DEFAULT '');
CREATE TABLE IF NOT EXISTS sync_host (id VARCHAR(40) NOT NULL, role VARCHAR(10) NOT NULL, name VARCHAR(100) DEFAULT '',
  kind INT DEFAULT 0, state INT DEFAULT 0, profile_id BIGINT DEFAULT 0, addresses VARCHAR(1000) DEFAULT '',
  services VARCHAR(1000) DEFAULT '', groups_list VARCHAR(1000) DEFAULT '', aliases VARCHAR(1000) DEFAULT '',
  proxy VARCHAR(40) DEFAULT '', PRIMARY KEY (id, role));
CREATE TABLE IF NOT EXISTS host_group (id VARCHAR(40) PRIMARY KEY, name VARCHAR(100) DEFAULT '');
-- Records and account dialogs: accounts with their lists, entries by category, profiles,
-- named library items with their lists, deletable entries, sessions' values.
CREATE TABLE IF NOT EXISTS rec_account (id BIGINT AUTO_INCREMENT PRIMARY KEY, name VARCHAR(64) NOT NULL UNIQUE, password VARCHAR(64), owner VARCHAR(64));
CREATE TABLE IF NOT EXISTS rec_account_list (account_id BIGINT NOT NULL, kind VARCHAR(16) NOT NULL, item VARCHAR(255) NOT NULL);
CREATE TABLE IF NOT EXISTS rec_group (group_key VARCHAR(64) PRIMARY KEY, name VARCHAR(255) NOT NULL);
CREATE TABLE IF NOT EXISTS rec_category (cat_key VARCHAR(64) PRIMARY KEY, name VARCHAR(255) NOT NULL);
CREATE TABLE IF NOT EXISTS rec_entry (cat_key VARCHAR(64) NOT NULL, entry_key VARCHAR(64) NOT NULL, name VARCHAR(255), detail VARCHAR(255), info VARCHAR(255), entry_value VARCHAR(255), rate VARCHAR(32), owner VARCHAR(64), PRIMARY KEY (cat_key, entry_key));
CREATE TABLE IF NOT EXISTS rec_profile (name VARCHAR(64) PRIMARY KEY, type1 VARCHAR(64), type2 VARCHAR(64), type3 VARCHAR(64), group1 VARCHAR(64), group2 VARCHAR(64), status1 VARCHAR(64), status2 VARCHAR(64), status3 VARCHAR(64), status4 VARCHAR(64), status5 VARCHAR(64), owner VARCHAR(64));
CREATE TABLE IF NOT EXISTS rec_profile_row (profile VARCHAR(64) NOT NULL, c1 VARCHAR(255), c2 VARCHAR(255), c3 VARCHAR(255), c4 VARCHAR(255));
CREATE TABLE IF NOT EXISTS rec_library (code INT PRIMARY KEY, name VARCHAR(64) NOT NULL, description VARCHAR(80));
CREATE TABLE IF NOT EXISTS rec_library_entry (entry_value VARCHAR(64) PRIMARY KEY, name VARCHAR(255) NOT NULL, pool INT NOT NULL);
CREATE TABLE IF NOT EXISTS rec_library_list (code INT NOT NULL, list_no INT NOT NULL, entry_value VARCHAR(64) NOT NULL);
CREATE TABLE IF NOT EXISTS rec_message (id INT PRIMARY KEY, label VARCHAR(255) NOT NULL, owner VARCHAR(64));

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
-- The search window's chosen entries, per list pair (calypso.SearchPanel).
CREATE TABLE IF NOT EXISTS search_choice (list_no INT NOT NULL, entry_key VARCHAR(64) NOT NULL);
