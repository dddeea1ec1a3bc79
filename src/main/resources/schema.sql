-- Tables of the program's own data, created when the embedded database opens.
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
