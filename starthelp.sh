#!/bin/sh
# Opens a help page in the desktop's browser: starthelp.sh FOLDER [PAGE]
if [ -n "$2" ]; then
    exec xdg-open "$1/$2"
fi
exec xdg-open "$1"
