#!/bin/sh
# Starts a throwaway PostgreSQL for the module, unless one answers already on the configured
# port, and loads the schema and the user-centre stand-in's table. Run it as root; running it
# again does no harm.
set -e
cd "$(dirname "$0")/.."
prop() { sed -n "s/^$1=//p" src/main/resources/jdbc.properties; }
URL=$(prop jdbc.url); DB=${URL##*/}; PORT=$(echo "$URL" | sed 's#.*:\([0-9]*\)/.*#\1#')
DB_USER=$(prop jdbc.username); DB_PASSWORD=$(prop jdbc.password)

if ! pg_isready -q -h localhost -p "$PORT" 2>/dev/null; then
    if ! ls /usr/lib/postgresql/*/bin/initdb >/dev/null 2>&1; then
        apt-get update -q
        DEBIAN_FRONTEND=noninteractive apt-get install -y -q postgresql
        service postgresql stop >/dev/null 2>&1 || true
    fi
    BIN=$(dirname "$(ls /usr/lib/postgresql/*/bin/initdb | tail -n 1)")
    DATA=/tmp/commodity-pg
    rm -rf "$DATA" && mkdir -p "$DATA" && chown postgres "$DATA"
    su postgres -c "$BIN/initdb -D $DATA -A trust -U postgres" >/dev/null
    su postgres -c "$BIN/pg_ctl -D $DATA -l $DATA/log -w -o '-p $PORT -k $DATA -c listen_addresses=localhost' start"
fi

PSQL="psql -q -h localhost -p $PORT -U postgres"
$PSQL -tAc "select 1 from pg_roles where rolname = '$DB_USER'" | grep -q 1 \
    || $PSQL -c "create role $DB_USER login password '$DB_PASSWORD'"
$PSQL -tAc "select 1 from pg_database where datname = '$DB'" | grep -q 1 \
    || $PSQL -c "create database $DB owner $DB_USER"
PGOPTIONS=--client-min-messages=warning PGPASSWORD=$DB_PASSWORD psql -q -h localhost -p "$PORT" -U "$DB_USER" -d "$DB" -v ON_ERROR_STOP=1 \
    -f src/main/resources/schema.sql -f stubs/user_info.sql
