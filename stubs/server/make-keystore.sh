#!/bin/sh
# Makes the self-signed keystore of the stub server (a stand-in for the app's backend, which can't
# be had). Its certificate names, as subjectAltName, the https hosts the app's code names
# (www.academy-app.example for login.php, www.edu-site.example) and every other host in
# stubs/server/hosts, plus 127.0.0.1 and localhost. The same PKCS12 file serves as the stub's
# keystore and as the run's trust store:
#   -Djavax.net.ssl.trustStore=<file> -Djavax.net.ssl.trustStorePassword=<password> -Djavax.net.ssl.trustStoreType=PKCS12
#
# usage: make-keystore.sh <keystore file> [password, default changeit]
set -eu
out="${1:?usage: make-keystore.sh <keystore file> [password]}"
pass="${2:-changeit}"
here="$(cd "$(dirname "$0")" && pwd)"

san="dns:www.academy-app.example,dns:www.edu-site.example"
for h in $(sed -e 's/#.*//' "$here/hosts" | awk '{for (i = 2; i <= NF; i++) print $i}' | sort -u); do
    case ",$san," in
        *",dns:$h,"*) ;;
        *) san="$san,dns:$h" ;;
    esac
done
san="$san,dns:localhost,ip:127.0.0.1"

mkdir -p "$(dirname "$out")"
rm -f "$out"
keytool -genkeypair -noprompt \
    -alias stub-server \
    -keyalg RSA -keysize 2048 -validity 3650 \
    -dname "CN=www.academy-app.example, OU=stub server, O=stand-in" \
    -ext "SAN=$san" \
    -storetype PKCS12 -keystore "$out" -storepass "$pass" -keypass "$pass"
echo "keystore $out (PKCS12, password $pass), SAN $san"
