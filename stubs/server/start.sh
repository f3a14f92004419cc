#!/usr/bin/env bash
# stubs/server/start.sh: builds (when needed) and starts stubs/server, the stand-in for the lender's
# servers (which can't be had), in the background, and waits until it answers.
#
# Run from anywhere (paths are relative to the repo root):  stubs/server/start.sh [KEYSTORE]
#   KEYSTORE (or $SERVER_KEYSTORE)  certificate store, default target/server/keystore.jks, password
#                                   changeit; made with keytool when missing or when stubs/hosts changed.
#                                   The app's JVM trusts it: -Djavax.net.ssl.trustStore=<it>
#                                   -Djavax.net.ssl.trustStorePassword=changeit
#   SERVER_HTTP_PORT (80), SERVER_HTTPS_PORT (443), SERVER_BIND (127.0.0.1)
#   SERVER_DIR (target/server)      where server.pid and server.log go, and release.p12: the key
#                                   (made with keytool when missing) that signs the app's package
#                                   (target/resources.ap_, built by the tests) served as the update
#   SERVER_JAVA_OPTS                settings of the server's state, e.g. "-Dserver.latestVersionCode=2"
#                                   (see stubs/server/src/main/java/server/State.java)
# Stop it with stubs/server/stop.sh.
set -euo pipefail
cd "$(dirname "$0")/../.."

DIR=${SERVER_DIR:-target/server}
KEYSTORE=${1:-${SERVER_KEYSTORE:-$DIR/keystore.jks}}
HTTP_PORT=${SERVER_HTTP_PORT:-80}
HTTPS_PORT=${SERVER_HTTPS_PORT:-443}
BIND=${SERVER_BIND:-127.0.0.1}
HOSTS=stubs/hosts
STOREPASS=changeit
JAR=stubs/server/target/melmevio-server.jar
PIDFILE=$DIR/server.pid
LOG=$DIR/server.log
PEM=${KEYSTORE%.*}.pem
RELEASE=$DIR/release.p12
mkdir -p "$DIR" "$(dirname "$KEYSTORE")"

quietly() { local out; out=$("$@" 2>&1) || { echo "$out" >&2; return 1; }; }
is_ours() { [ -r "/proc/$1/cmdline" ] && tr '\0' ' ' < "/proc/$1/cmdline" | grep -q -- "-jar [^ ]*melmevio-server.jar"; }

# The certificate names every host of stubs/hosts, plus localhost and the listening address.
SAN="dns:localhost,ip:127.0.0.1"
for name in $(sed 's/#.*//' "$HOSTS" | awk '{for (i = 2; i <= NF; i++) print tolower($i)}' | sort -u); do
  [ "$name" = localhost ] || SAN="$SAN,dns:$name"
done
if [[ $BIND =~ ^[0-9.]+$ && $BIND != 127.0.0.1 && $BIND != 0.0.0.0 ]]; then SAN="$SAN,ip:$BIND"; fi

# A server of ours on this address and port whose pid file is gone (target/ cleaned): take it over by its pid.
if ! { [ -f "$PIDFILE" ] && is_ours "$(cat "$PIDFILE")"; }; then
  for proc in /proc/[0-9]*; do
    if is_ours "${proc#/proc/}" && tr '\0' ' ' < "$proc/cmdline" | grep -qF -- "--bind $BIND --http-port $HTTP_PORT "; then
      echo "${proc#/proc/}" > "$PIDFILE"
      break
    fi
  done
fi

if [ -f "$PIDFILE" ] && is_ours "$(cat "$PIDFILE")"; then
  if [ -f "$KEYSTORE" ] && [ "$(cat "$KEYSTORE.san" 2>/dev/null)" = "$SAN" ]; then
    echo "stand-in server already running (pid $(cat "$PIDFILE")); log: $LOG"
    exit 0
  fi
  echo "stand-in server running with an outdated certificate: restarting it"
  stubs/server/stop.sh
fi

if [ ! -f "$JAR" ] || [ -n "$(find stubs/server/pom.xml stubs/server/src -newer "$JAR" -print -quit)" ]; then
  echo "building stubs/server ..."
  quietly mvn -q -B -f stubs/server/pom.xml -DskipTests package
fi

if [ ! -f "$KEYSTORE" ] || [ "$(cat "$KEYSTORE.san" 2>/dev/null)" != "$SAN" ]; then
  rm -f "$KEYSTORE" "$KEYSTORE.san" "$PEM"
  quietly keytool -genkeypair -alias melmevio-server -keyalg RSA -keysize 2048 -validity 3650 \
    -dname "CN=localhost, OU=stand-in for the lender servers, O=melmevio" -ext "SAN=$SAN" \
    -keystore "$KEYSTORE" -storetype PKCS12 -storepass "$STOREPASS" -keypass "$STOREPASS"
  echo "$SAN" > "$KEYSTORE.san"
  echo "made certificate store $KEYSTORE for: $SAN"
fi
[ -f "$RELEASE" ] || quietly keytool -genkeypair -alias melmevio-release -keyalg RSA -keysize 2048 -validity 10000 \
  -dname "CN=melmevio, OU=release key of the stand-in, O=melmevio" -keystore "$RELEASE" -storetype PKCS12 \
  -storepass "$STOREPASS" -keypass "$STOREPASS"
[ -f "$PEM" ] || quietly keytool -exportcert -rfc -alias melmevio-server -keystore "$KEYSTORE" -storepass "$STOREPASS" -file "$PEM"

: > "$LOG"
# shellcheck disable=SC2086  # SERVER_JAVA_OPTS holds several words on purpose
nohup java ${SERVER_JAVA_OPTS:-} -Djava.awt.headless=true -jar "$JAR" --bind "$BIND" \
  --http-port "$HTTP_PORT" --https-port "$HTTPS_PORT" --keystore "$KEYSTORE" --storepass "$STOREPASS" \
  --hosts "$HOSTS" --package target/resources.ap_ --release-keystore "$RELEASE" \
  --cities src/main/assets/city.txt >> "$LOG" 2>&1 < /dev/null &
PID=$!
echo "$PID" > "$PIDFILE"

probe() {
  # both listeners answer /monitor with 200; https is checked against the certificate and a host name
  if command -v curl > /dev/null; then
    curl -s --max-time 3 "http://$BIND:$HTTP_PORT/monitor" | grep -q 200 &&
      curl -s --max-time 3 --cacert "$PEM" --resolve "app.normal.loanapp.example:$HTTPS_PORT:$BIND" \
        "https://app.normal.loanapp.example:$HTTPS_PORT/monitor" | grep -q 200
  else
    (exec 3<> "/dev/tcp/$BIND/$HTTP_PORT" && printf 'GET /monitor HTTP/1.0\r\nHost: localhost\r\n\r\n' >&3 && grep -q 200 <&3) 2> /dev/null &&
      (exec 3<> "/dev/tcp/$BIND/$HTTPS_PORT") 2> /dev/null
  fi
}

for _ in $(seq 1 120); do
  if ! kill -0 "$PID" 2> /dev/null; then
    echo "stand-in server failed to start; end of $LOG:" >&2
    tail -n 20 "$LOG" >&2
    rm -f "$PIDFILE"
    exit 1
  fi
  if grep -q "paths handled" "$LOG" && probe; then
    echo "stand-in server started (pid $PID): http://$BIND:$HTTP_PORT https://$BIND:$HTTPS_PORT"
    echo "keystore: $KEYSTORE (password $STOREPASS), certificate: $PEM"
    echo "log: $LOG"
    exit 0
  fi
  sleep 0.5
done
echo "stand-in server did not answer within 60 s; stopping it. End of $LOG:" >&2
tail -n 20 "$LOG" >&2
stubs/server/stop.sh >&2
exit 1
