#!/usr/bin/env bash
# Starts the program: the backend stand-in (stubs/server) on port 8765, the app's base URL, then
# MainActivity under Robolectric, its host here (the Launcher class), which prints the home
# screen's texts and saves target/screenshot.png.
set -euo pipefail
cd "$(dirname "$0")"
python3 stubs/server/server.py 8765 &
server=$!
trap 'kill $server' EXIT
python3 -c 'import socket, time
for _ in range(100):
    try:
        socket.create_connection(("127.0.0.1", 8765), 1).close(); break
    except OSError:
        time.sleep(0.1)'
mvn -q -B test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false
