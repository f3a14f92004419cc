#!/usr/bin/env bash
# stubs/server/stop.sh: stops stubs/server, the stand-in for the lender's servers, started by
# stubs/server/start.sh (by its pid file, target/server/server.pid or $SERVER_DIR/server.pid).
set -euo pipefail
cd "$(dirname "$0")/../.."
PIDFILE=${SERVER_DIR:-target/server}/server.pid

if [ ! -f "$PIDFILE" ]; then
  echo "stand-in server not running (no $PIDFILE)"
  exit 0
fi
PID=$(cat "$PIDFILE")
if [ -r "/proc/$PID/cmdline" ] && tr '\0' ' ' < "/proc/$PID/cmdline" | grep -q -- "-jar [^ ]*melmevio-server.jar"; then
  kill "$PID"
  for _ in $(seq 1 20); do
    kill -0 "$PID" 2> /dev/null || break
    sleep 0.5
  done
  if kill -0 "$PID" 2> /dev/null; then
    kill -9 "$PID"
  fi
  echo "stand-in server stopped (pid $PID)"
else
  echo "stand-in server not running (stale $PIDFILE)"
fi
rm -f "$PIDFILE"
