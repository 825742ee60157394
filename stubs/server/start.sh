#!/usr/bin/env bash
# Stand-in server for local runs (movie-data API + app backend); binds 127.0.0.1 only.
# Usage: bash stubs/server/start.sh PORT
cd "$(dirname "$0")" && exec python3 server.py "${1:?usage: start.sh PORT}"
