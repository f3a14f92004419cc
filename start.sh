#!/usr/bin/env bash
# Starts the backend stand-in, then the app under Robolectric from its launcher; prints the last
# screen's texts and buttons and saves it to target/screen.png.
set -euo pipefail
cd "$(dirname "$0")"
started=
if [ -x stubs/server/start.sh ]; then
  stubs/server/start.sh
  started=1
fi
trap 'if [ -n "$started" ]; then stubs/server/stop.sh; fi' EXIT
mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -DtrimStackTrace=false "$@"
