#!/usr/bin/env bash
# Stand-in for the app's hosted database: starts Debian's MariaDB here and gives the SQL endpoint its user.
set -e
if ! mysqladmin -uroot status >/dev/null 2>&1; then
    service mariadb start >/dev/null 2>&1 || {
        mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
        (mysqld_safe >/dev/null 2>&1 &)
    }
    for i in $(seq 60); do mysqladmin -uroot status >/dev/null 2>&1 && break; sleep 1; done
fi
mysql -uroot -e "CREATE USER IF NOT EXISTS 'quiz'@'localhost' IDENTIFIED BY 'quiz';
    CREATE USER IF NOT EXISTS 'quiz'@'127.0.0.1' IDENTIFIED BY 'quiz';
    GRANT ALL ON *.* TO 'quiz'@'localhost'; GRANT ALL ON *.* TO 'quiz'@'127.0.0.1';"
