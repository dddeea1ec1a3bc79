-- Tables of the program's own data, created when the embedded database opens.
CREATE TABLE IF NOT EXISTS MEDIA_OPTIONS (ACCOUNT_ID VARCHAR(20) PRIMARY KEY, FIRST_OPTION INT, SECOND_OPTION INT, THIRD_OPTION INT);
