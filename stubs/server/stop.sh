#!/bin/sh
# Stops the replacement server that start.sh DIR started, by the PID in DIR/server.pid.
DIR=${1:?usage: stop.sh DIR}
[ -f "$DIR/server.pid" ] || exit 0
PID=$(cat "$DIR/server.pid")
kill "$PID" 2>/dev/null
for _ in $(seq 20); do kill -0 "$PID" 2>/dev/null || break; sleep 0.25; done
kill -9 "$PID" 2>/dev/null
rm -f "$DIR/server.pid"
exit 0
