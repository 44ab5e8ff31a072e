-- Stand-in for the app's server database: the tables that the app's SQL uses (drops and recreates them).
DROP TABLE IF EXISTS cs_tbl_salonAnswers, cs_tbl_salon, cs_tbl_qs, cs_tbl_subdomains, cs_tbl_domains, cs_tbl_IdAds;

CREATE TABLE cs_tbl_domains (
    id INT AUTO_INCREMENT PRIMARY KEY,
    domain VARCHAR(255) NOT NULL
) DEFAULT CHARSET = utf8mb4;

-- id: the domain (cs_tbl_domains.id)
CREATE TABLE cs_tbl_subdomains (
    id_subdomain INT AUTO_INCREMENT PRIMARY KEY,
    id INT NOT NULL,
    subdomain VARCHAR(255) NOT NULL,
    order_subdomain INT NOT NULL DEFAULT 0
) DEFAULT CHARSET = utf8mb4;

-- choose1..5: how often each answer was checked; report: reasons sent by the users
CREATE TABLE cs_tbl_qs (
    id_qs INT AUTO_INCREMENT PRIMARY KEY,
    id_subdomain INT NOT NULL,
    question TEXT NOT NULL,
    answer1 TEXT NULL, answer2 TEXT NULL, answer3 TEXT NULL, answer4 TEXT NULL, answer5 TEXT NULL,
    source TEXT NULL,
    choose1 INT NOT NULL DEFAULT 0, choose2 INT NOT NULL DEFAULT 0, choose3 INT NOT NULL DEFAULT 0,
    choose4 INT NOT NULL DEFAULT 0, choose5 INT NOT NULL DEFAULT 0,
    report TEXT NULL
) DEFAULT CHARSET = utf8mb4;

-- one row per salon member; serieSalon: the chosen series ("00*03*"); finished: 'no' / 'yes'
CREATE TABLE cs_tbl_salon (
    id_saloniste INT AUTO_INCREMENT PRIMARY KEY,
    salonCode VARCHAR(32) NOT NULL,
    id_subdomain INT NOT NULL,
    serieSalon VARCHAR(255) NOT NULL DEFAULT '',
    pseudo VARCHAR(255) NOT NULL,
    finished VARCHAR(8) NOT NULL DEFAULT 'no',
    time VARCHAR(32) NOT NULL DEFAULT '00:00'
) DEFAULT CHARSET = utf8mb4;

-- choose1..5: 1 when the member checked that answer
CREATE TABLE cs_tbl_salonAnswers (
    id_answer INT AUTO_INCREMENT PRIMARY KEY,
    salonCode VARCHAR(32) NOT NULL,
    id_saloniste INT NOT NULL,
    id_qs INT NOT NULL,
    choose1 INT NOT NULL DEFAULT 0, choose2 INT NOT NULL DEFAULT 0, choose3 INT NOT NULL DEFAULT 0,
    choose4 INT NOT NULL DEFAULT 0, choose5 INT NOT NULL DEFAULT 0
) DEFAULT CHARSET = utf8mb4;

-- adType: interstitial1, showBanners, showInAppReview, ...; Ad_id: the unit id or 'true' / 'false'
CREATE TABLE cs_tbl_IdAds (
    id INT AUTO_INCREMENT PRIMARY KEY,
    appName VARCHAR(255) NOT NULL,
    adType VARCHAR(64) NOT NULL,
    Ad_id VARCHAR(255) NOT NULL
) DEFAULT CHARSET = utf8mb4;
