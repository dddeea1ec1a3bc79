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
