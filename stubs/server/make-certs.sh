#!/bin/sh
# Makes at run time (nothing is committed) the replacement server's key DIR/server.jks, the trust store
# DIR/trust.jks for the test JVM (both password changeit) and DIR/hosts, which maps every name the app
# calls to 127.0.0.1 (or $FAKENET_IP). Usage: make-certs.sh DIR
set -e
DIR=${1:?usage: make-certs.sh DIR}
mkdir -p "$DIR"
# The backend's names, from FakeServer.java; then update server, weather, chatbot (plain http), phone segment.
HOSTS="$(sed -n 's/.*BACKEND_HOSTS = "\(.*\)";.*/\1/p' "$(dirname "$0")/FakeServer.java")
api.update-service.example free-api.heweather.com openapi.tuling123.com tcc.taobao.com"
# Ximalaya open API (net radio)
HOSTS="$HOSTS api.ximalaya.com"
# Upload store, as com.qiniu:qiniu-android-sdk 7.3.15 has them: AutoZone's query host, the upload-log
# host and the FixedZone upload hosts.
HOSTS="$HOSTS uc.qbox.me uplog.qbox.me"
for z in "" -jjh -xs -z1 -z2 -dg -fs -na0 -as0; do HOSTS="$HOSTS upload$z.qiniup.com up$z.qiniup.com"; done
for z in "" -z1 -z2 -na0 -as0; do HOSTS="$HOSTS upload$z.qbox.me up$z.qbox.me"; done

# keytool, its output shown only when it fails
kt() { out=$(keytool "$@" 2>&1) || { echo "$out" >&2; return 1; }; }
SAN=""
for h in $HOSTS; do SAN="${SAN}dns:$h,"; done
rm -f "$DIR/server.jks" "$DIR/trust.jks" "$DIR/server.crt"
kt -genkeypair -noprompt -alias fakenet -keyalg RSA -keysize 2048 -validity 3650 -startdate -1d \
  -dname CN=fakenet.local -ext "SAN=${SAN}dns:localhost,ip:127.0.0.1" \
  -keystore "$DIR/server.jks" -storetype JKS -storepass changeit -keypass changeit
kt -exportcert -noprompt -rfc -alias fakenet -keystore "$DIR/server.jks" -storepass changeit -file "$DIR/server.crt"
kt -importcert -noprompt -alias fakenet -file "$DIR/server.crt" -keystore "$DIR/trust.jks" -storetype JKS \
  -storepass changeit
IP=${FAKENET_IP:-127.0.0.1}
{ echo "127.0.0.1 localhost $(hostname 2>/dev/null || cat /etc/hostname)"; for h in $HOSTS; do echo "$IP $h"; done; } > "$DIR/hosts"
