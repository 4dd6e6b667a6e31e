#!/usr/bin/env bash
# Starts the on/off switch stand-in on 127.0.0.1:8765 (the JAD's STATS), then the MIDlet from its
# JAD in MicroEmulator's window, with the phone's MMS stand-in on the emulator's class path. The
# switch stops when the emulator closes. It needs a display: under Xvfb where there is none.
set -e
cd "$(dirname "$0")"
mvn -q package -DskipTests
mvn -q dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/emulator.classpath
java -cp target/MelnoVio-stubs.jar onoff.OnOffServer 8765 stubs/onoff/switch.properties &
switch=$!
trap 'kill $switch' EXIT
java -cp "$(cat target/emulator.classpath):target/MelnoVio-stubs.jar" \
	org.microemu.app.Main --resizableDevice 240 320 target/MelnoVio.jad
