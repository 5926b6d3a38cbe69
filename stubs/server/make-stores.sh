#!/bin/sh
# Makes the local server's key store and the test JVM's trust store (a self-signed certificate
# naming every host of stubs/server/hosts) and copies the hosts file, into the build folder.
# Run by the build (pom.xml, generate-test-resources): make-stores.sh <out dir> <keytool>
# Nothing is made again while the stores are newer than the hosts list.
set -e
out="$1"
keytool="${2:-keytool}"
here="$(cd "$(dirname "$0")" && pwd)"
pass=localserver
mkdir -p "$out"
cp "$here/hosts" "$out/hosts"
if [ -f "$out/server.p12" ] && [ -f "$out/trust.p12" ] && [ "$out/server.p12" -nt "$here/hosts" ]; then
  exit 0
fi
san=$(grep -v '^\s*#' "$here/hosts" | awk '{for (i = 2; i <= NF; i++) printf "%sdns:%s", (n++ ? "," : ""), $i}')
rm -f "$out/server.p12" "$out/trust.p12" "$out/server.crt"
"$keytool" -genkeypair -noprompt -alias localserver -keyalg RSA -keysize 2048 -validity 3650 \
  -dname "CN=localserver" -ext "SAN=$san" -storetype PKCS12 \
  -keystore "$out/server.p12" -storepass "$pass" -keypass "$pass"
"$keytool" -exportcert -noprompt -alias localserver -keystore "$out/server.p12" -storepass "$pass" -rfc -file "$out/server.crt"
"$keytool" -importcert -noprompt -alias localserver -file "$out/server.crt" -storetype PKCS12 \
  -keystore "$out/trust.p12" -storepass "$pass"
