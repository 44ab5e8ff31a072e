#!/usr/bin/env bash
# Starts the back end (MariaDB with the schema and the sample data, the SQL endpoint) and the app's
# main screen under Robolectric, then prints what the main screen shows.
set -euo pipefail
cd "$(dirname "$0")"
bash stubs/server/mariadb.sh
mysql -uroot -e "CREATE DATABASE IF NOT EXISTS quiz CHARACTER SET utf8mb4"
cat stubs/server/schema.sql stubs/server/sample.sql | mysql -uroot quiz
mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false "$@"
