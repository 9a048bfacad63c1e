#!/usr/bin/env bash
# Stand-in for the MySQL server that the JDBC programs read (localhost:3306, database employees):
# Debian's MariaDB, installed when missing, started as root on 127.0.0.1:3306 with
# --skip-grant-tables (so the credentials in the programs' URLs connect as they are), and loaded
# with the sample data of stubs/employees.sql. Safe to run again: it reuses a running server and
# loads the data anew.
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
data=${MARIADB_DATA:-/tmp/employees-mariadb}
export PATH="$PATH:/usr/sbin"
client=(mariadb --protocol=tcp -h 127.0.0.1 -P 3306 -u root)

if ! command -v mariadbd >/dev/null; then
  apt-get update
  DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server
fi

if ! mariadb-admin --protocol=tcp -h 127.0.0.1 -P 3306 -u root ping >/dev/null 2>&1; then
  if [ ! -d "$data/mysql" ]; then
    mkdir -p "$data"
    mariadb-install-db --no-defaults --user=root --datadir="$data" --auth-root-authentication-method=normal >/dev/null
  fi
  mariadbd --no-defaults --user=root --datadir="$data" --bind-address=127.0.0.1 --port=3306 \
    --socket="$data/mariadb.sock" --pid-file="$data/mariadb.pid" --skip-grant-tables \
    >"$data/mariadb.log" 2>&1 &
  for _ in $(seq 60); do
    mariadb-admin --protocol=tcp -h 127.0.0.1 -P 3306 -u root ping >/dev/null 2>&1 && break
    sleep 1
  done
fi

"${client[@]}" -e "DROP DATABASE IF EXISTS employees; CREATE DATABASE employees"
"${client[@]}" employees <"$here/employees.sql"
echo "MariaDB is up on 127.0.0.1:3306 with database employees"
