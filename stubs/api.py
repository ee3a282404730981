"""Stand-in for the restaurants API: python3 stubs/api.py PORT serves a group's branches, nearest first."""
import json
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer

GROUPS = {5: [("Chilonzor", 41.285, 69.204), ("Yunusobod", 41.366, 69.288), ("Sergeli", 41.226, 69.219)]}


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        req = json.loads(self.rfile.read(int(self.headers["Content-Length"])))
        if req["groupId"] in GROUPS:
            near = sorted(GROUPS[req["groupId"]], key=lambda b: (b[1] - req["lat"]) ** 2 + (b[2] - req["lon"]) ** 2)
            answer = {"success": True, "data": [{"name": b[0]} for b in near]}
        else:
            answer = {"success": False, "message": "No group %s" % req["groupId"]}
        self.send_response(200)
        self.end_headers()
        self.wfile.write(json.dumps(answer).encode())


HTTPServer(("127.0.0.1", int(sys.argv[1])), Handler).serve_forever()
