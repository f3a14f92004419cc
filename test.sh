#!/usr/bin/env bash
# Builds the app and runs its tests, with the backend stand-in running when it exists.
set -euo pipefail
cd "$(dirname "$0")"
started=
if [ -x stubs/server/start.sh ]; then
  stubs/server/start.sh
  started=1
fi
trap 'if [ -n "$started" ]; then stubs/server/stop.sh; fi' EXIT
mvn -B test "$@"
