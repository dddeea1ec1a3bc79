-- Tables of the program's own data, created when the embedded database opens.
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
