#!/usr/bin/env python3
"""Stand-in for the book server, which is not here: answers POST /row with {"row": id} by
{"data": <that row's columns>} from books.json beside it, and 404 for an unknown row.
Usage: python3 stubs/book_server.py [port]   (port 0 or none: a free one; the port is printed first)."""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'books.json'), encoding='utf-8') as f:
    ROWS = json.load(f)['rows']


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        request = json.loads(self.rfile.read(int(self.headers.get('Content-Length', 0))) or b'{}')
        row = ROWS.get(str(request.get('row')))
        if self.path != '/row' or row is None:
            self.send_error(404)
            return
        body = json.dumps({'data': row}, ensure_ascii=False).encode('utf-8')
        self.send_response(200)
        self.send_header('Content-Type', 'application/json; charset=utf-8')
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)


server = HTTPServer(('127.0.0.1', int(sys.argv[1]) if len(sys.argv) > 1 else 0), Handler)
print(server.server_address[1], flush=True)
server.serve_forever()
