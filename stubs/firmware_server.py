#!/usr/bin/env python3
# A replacement for the firmware server, which can't be had here: a small HTTP server on this machine
# that serves the categories, each category's models and the model images from data.json and images/.
#   GET /api/categories                -> the categories
#   GET /api/categories/<id>/models    -> the models of that category (404 for an unknown category)
#   GET /images/<file>                 -> a model image
# Usage: python3 stubs/firmware_server.py [port]   (default 8080, on 127.0.0.1)
import json
import os
import re
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        with open(os.path.join(HERE, "data.json"), encoding="utf-8") as f:
            data = json.load(f)
        path = self.path.split("?")[0]
        models = re.fullmatch(r"/api/categories/(\d+)/models", path)
        image = re.fullmatch(r"/images/([\w.-]+)", path)
        if path == "/api/categories":
            self.send(200, "application/json", json.dumps(data["categories"]).encode())
        elif models and any(c["id"] == int(models.group(1)) for c in data["categories"]):
            rows = [m for m in data["models"] if m["categoryId"] == int(models.group(1))]
            self.send(200, "application/json", json.dumps(rows).encode())
        elif image and os.path.isfile(os.path.join(HERE, "images", image.group(1))):
            with open(os.path.join(HERE, "images", image.group(1)), "rb") as f:
                self.send(200, "image/png", f.read())
        else:
            self.send(404, "text/plain", b"not found")

    def send(self, status, content_type, body):
        self.send_response(status)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
    print("firmware server replacement on http://127.0.0.1:%d/" % port, flush=True)
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
