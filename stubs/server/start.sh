#!/bin/bash
# Makes the certificates, then starts the replacement server in the background on 127.0.0.1:443 (https)
# (or $FAKENET_IP, another loopback address, so that two checkouts can test at once)
# and :80 (http; root needed), PID in DIR/server.pid, output in DIR/server.log; returns once both answer.
# Usage: start.sh DIR [owner]   (stop.sh DIR stops it; with "owner" it also ends when the calling process,
# e.g. the Maven build, ends)
set -e
DIR=${1:?usage: start.sh DIR}
HERE=$(dirname "$0")
export FAKENET_IP=${FAKENET_IP:-127.0.0.1}
up() { (echo > /dev/tcp/$FAKENET_IP/443) 2>/dev/null && (echo > /dev/tcp/$FAKENET_IP/80) 2>/dev/null; }
OWNER=""
[ "$2" = owner ] && OWNER=$PPID
[ -f "$DIR/server.pid" ] && sh "$HERE/stop.sh" "$DIR"
if (echo > /dev/tcp/$FAKENET_IP/443) 2>/dev/null; then echo "port 443 is already in use" >&2; exit 1; fi
sh "$HERE/make-certs.sh" "$DIR"
rm -rf "$DIR/classes"
javac -nowarn -d "$DIR/classes" "$HERE"/*.java
nohup java -cp "$DIR/classes" FakeServer "$DIR/server.jks" changeit 443 80 $OWNER > "$DIR/server.log" 2>&1 &
echo $! > "$DIR/server.pid"
for _ in $(seq 120); do
  up && exit 0
  kill -0 "$(cat "$DIR/server.pid")" 2>/dev/null || break
  sleep 0.5
done
echo "replacement server did not start:" >&2; cat "$DIR/server.log" >&2; exit 1
