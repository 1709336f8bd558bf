#!/usr/bin/env bash
# Starts the game stand-in with the mod against the music-service stand-in; the terminal's
# commands (key, type, click, show, wait, quit) go to the game on standard input.
# Run from the project root: bash stubs/start.sh
set -euo pipefail
cd "$(dirname "$0")/.."

# 1. Build when needed.
if [ ! -d target/classes ] || [ ! -f target/classpath.txt ] \
	|| [ -n "$(find src stubs/src pom.xml -newer target/classes -print -quit)" ]; then
	echo "building..." >&2
	mvn -B -q package -DskipTests
	touch target/classes
fi
CLASS_PATH="$(cat target/classpath.txt)"

# 2. Start the music service on a free port; its log goes to run/musicservice.log.
mkdir -p run/config
rm -f run/port
java -cp "target/classes:$CLASS_PATH" musicservice.MusicService 0 run/port > run/musicservice.log 2>&1 &
SERVER_PID=$!
# 6. Stop it when the game quits.
trap 'kill "$SERVER_PID" 2>/dev/null || true' EXIT
trap 'exit 130' INT TERM
for _ in $(seq 1 300); do
	[ -s run/port ] && break
	if ! kill -0 "$SERVER_PID" 2>/dev/null; then
		echo "the music service did not start:" >&2
		cat run/musicservice.log >&2
		exit 1
	fi
	sleep 0.1
done
if [ ! -s run/port ]; then
	echo "the music service did not report its port in time (see run/musicservice.log)" >&2
	exit 1
fi
PORT="$(cat run/port)"
echo "music service on 127.0.0.1:$PORT (log: run/musicservice.log)" >&2

# 3. Point the mod's config at it, keeping every other value of an existing file.
CONFIG=run/config/pandoramc.cfg
# set_key CATEGORY KEY VALUE: replaces the key's line, or adds it under its category's header,
# or adds the header and the line at the end.
set_key() {
	local category=$1 key=$2 value=$3
	if grep -q "^[[:space:]]*$key[[:space:]]*=" "$CONFIG"; then
		awk -v k="$key" -v v="$value" '$0 ~ "^[[:space:]]*" k "[[:space:]]*=" { print k "=" v; next } { print }' "$CONFIG" > "$CONFIG.tmp"
	elif grep -qx "[[:space:]]*\[$category\][[:space:]]*" "$CONFIG"; then
		awk -v c="[$category]" -v line="$key=$value" '{ print } { t = $0; gsub(/^[ \t]+|[ \t]+$/, "", t) } t == c { print line }' "$CONFIG" > "$CONFIG.tmp"
	else
		{ cat "$CONFIG"; printf '[%s]\n%s=%s\n' "$category" "$key" "$value"; } > "$CONFIG.tmp"
	fi
	mv "$CONFIG.tmp" "$CONFIG"
}
if [ -f "$CONFIG" ]; then
	set_key proxy proxyEnabled true
	set_key proxy proxyAddress 127.0.0.1
	set_key proxy proxyPort "$PORT"
	set_key ssl bypassInsecureSSLInDev true
else
	cat > "$CONFIG" <<CFG
[proxy]
# When true, the proxy specified will be used for the connection to Pandora.
proxyEnabled=true
# When using a proxy, type the address here
proxyAddress=127.0.0.1
# When using a proxy, type the port here
proxyPort=$PORT
[ssl]
# Bypass ssl verification in the dev environment.  DO NOT USE UNLESS YOU KNOW WHAT YOU ARE DOING!  THIS IS LIKELY NOT WHAT YOU WANT!
bypassInsecureSSLInDev=true
CFG
fi

# 4. Without a sound card VLC can't open an audio output: give ALSA a null device through a
# config file under run/ (the user's home is left alone).
if { [ ! -e /proc/asound/cards ] || grep -q "no soundcards" /proc/asound/cards; } && [ ! -e "$HOME/.asoundrc" ]; then
	printf 'pcm.!default { type null }\nctl.!default { type null }\n' > run/asound.conf
	export ALSA_CONFIG_PATH="$PWD/run/asound.conf"
fi

# 5. Run the game in run/ with the terminal's commands on standard input.
STATUS=0
(cd run && java -Djava.system.class.loader=net.fabricmc.loader.launch.MixinClassLoader -Dfabric.development=true \
	-cp "../target/classes:$CLASS_PATH" net.fabricmc.loader.launch.Launcher) || STATUS=$?
exit "$STATUS"
