#!/usr/bin/env python3
"""Stand-in for the app's server (www.app-host.example and www.app-server.example), which can't be had here.

    python3 stubs/server.py [PORT [DATABASE]]      (defaults: 8765, server.db)

It listens on 127.0.0.1 as an HTTP proxy would: the app keeps its URLs, and the JVM settings
http.proxyHost=127.0.0.1 and http.proxyPort=PORT send its requests here with their absolute URLs.
- /ahkam/hadith/personal.php runs the SQL query that the app posts on the database (table estefta)
  and replies with the rows as a JSON array of objects.
- /ahkam/check.php replies with what the table checks holds for the request's query (empty when none).
"""
import json
import sqlite3
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlsplit

SCHEMA = """
CREATE TABLE IF NOT EXISTS estefta (id INTEGER PRIMARY KEY, code TEXT, marja TEXT, soal TEXT, mozoo TEXT,
    pasokh TEXT, tarikh TEXT, status TEXT, count TEXT, user TEXT, type TEXT, like TEXT, comment TEXT,
    key1 TEXT, key2 TEXT, key3 TEXT, parent TEXT);
CREATE TABLE IF NOT EXISTS checks (query TEXT PRIMARY KEY, reply TEXT);
"""


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        url = urlsplit(self.path)
        body = self.rfile.read(int(self.headers.get("Content-Length", 0))).decode("utf-8")
        db = sqlite3.connect(self.server.database)
        db.row_factory = sqlite3.Row
        try:
            if url.path == "/ahkam/hadith/personal.php":
                reply = json.dumps([dict(row) for row in db.execute(body)], ensure_ascii=False)
            elif url.path == "/ahkam/check.php":
                row = db.execute("SELECT reply FROM checks WHERE query = ?", (url.query,)).fetchone()
                reply = row[0] if row else ""
            else:
                return self.send_error(404)
        except sqlite3.Error as e:
            return self.send_error(500, str(e))
        finally:
            db.close()
        data = reply.encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "text/plain; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)


def main():
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8765
    database = sys.argv[2] if len(sys.argv) > 2 else "server.db"
    with sqlite3.connect(database) as db:
        db.executescript(SCHEMA)
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    server.database = database
    print("serving on 127.0.0.1:%d with %s" % (port, database), flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
