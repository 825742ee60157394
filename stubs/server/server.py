# Stand-in for the movie-data API and the app's backend, used for local runs (not the real services).
import json
import os
import random
import struct
import sys
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, "data.json"), encoding="utf-8") as f:
    DATA = json.load(f)

WORDS_A = ["长夜", "星河", "远山", "旧城", "风暴", "少年", "海岸", "迷雾", "烈火", "白鸟", "孤岛", "春日", "北方", "午夜", "天际"]
WORDS_B = ["追踪", "往事", "奇遇", "归途", "密码", "之歌", "行动", "来信", "游戏", "传说", "边界", "笔记", "守望", "快车", "计划"]
PER_TAG = 250  # the app pages a tag from a random start up to 199 with count 12, playable only


def generate_titles():
    """Deterministic filler titles so every home tag has more than 211 playable entries."""
    rng = random.Random(20240105)
    tags = DATA["config"]["app_channel_config"]["tab_rec_tag"].split(",")
    items, next_id = [], 900000
    for tag in tags:
        for i in range(PER_TAG):
            year = str(rng.randint(1980, 2024))
            rating = None if rng.random() < 0.1 else round(rng.uniform(5.0, 9.5), 1)
            title = rng.choice(WORDS_A) + rng.choice(WORDS_B)
            items.append({
                "id": str(next_id), "title": title, "type": "movie", "year": year,
                "rating": rating, "tags": [tag, "电影"],
                "subtitle": f"{year} / 中国大陆 / {tag} / 导演{i + 1} / 演员{i + 1}",
                "intro": f"《{title}》是一部{tag}电影（占位简介）。",
                "pubdate": [f"{year}-{rng.randint(1, 12):02d}-{rng.randint(1, 28):02d}(中国大陆)"],
                "durations": [f"{rng.randint(80, 150)}分钟"],
                "playable": i % 20 != 19,  # every 20th one is not playable
            })
            next_id += 1
    return items


TITLES = DATA["titles"] + generate_titles()
BY_ID = {t["id"]: t for t in TITLES}
USERS = DATA["users"]


def make_png(width=60, height=80, grey=0xC0):
    def chunk(kind, body):
        return struct.pack(">I", len(body)) + kind + body + struct.pack(">I", zlib.crc32(kind + body))
    rows = b"".join(b"\x00" + bytes([grey]) * width for _ in range(height))
    ihdr = struct.pack(">IIBBBBB", width, height, 8, 0, 0, 0, 0)  # 8-bit greyscale
    return b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", ihdr) + chunk(b"IDAT", zlib.compress(rows)) + chunk(b"IEND", b"")


COVER_PNG = make_png()


class BadRequest(Exception):
    pass


def rating_obj(t):
    return None if t["rating"] is None else {"value": t["rating"]}


def public_user(u):
    return {k: v for k, v in u.items() if k != "password"}


def page(items, params):
    try:
        start = max(0, int(params.get("start") or 0))
        count = max(0, int(params.get("count") or 20))
    except ValueError:
        raise BadRequest("bad start or count")
    return items[start:start + count]


class Handler(BaseHTTPRequestHandler):
    def send_json(self, obj, status=200):
        body = json.dumps(obj, ensure_ascii=False).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def cover(self):
        host = self.headers.get("Host") or "127.0.0.1:%d" % self.server.server_address[1]
        return "http://%s/cover.png" % host

    def do_GET(self):
        url = urlparse(self.path)
        params = {k: v[0] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        if url.path == "/cover.png":
            self.send_response(200)
            self.send_header("Content-Type", "image/png")
            self.send_header("Content-Length", str(len(COVER_PNG)))
            self.end_headers()
            self.wfile.write(COVER_PNG)
            return
        routes = {"/j/search": self.search, "/j/tags": self.tags,
                  "/j/detail": self.detail, "/api/config": self.config}
        self.dispatch(routes.get(url.path), params)

    def do_POST(self):
        length = int(self.headers.get("Content-Length") or 0)
        raw = self.rfile.read(length).decode("utf-8", "replace")
        params = {k: v[0] for k, v in parse_qs(raw, keep_blank_values=True).items()}
        routes = {"/api/login": self.login, "/api/user/info": self.user_info,
                  "/api/app/info": self.user_info}
        self.dispatch(routes.get(urlparse(self.path).path), params)

    def dispatch(self, route, params):
        if route is None:
            return self.send_json({"message": "not found"}, 404)
        try:
            route(params)
        except BadRequest as e:
            self.send_json({"message": str(e)}, 400)

    def search(self, p):
        q = p.get("q", "").lower()
        found = [t for t in TITLES if q and q in t["title"].lower()]
        self.send_json({"items": [{
            "target_type": t["type"],
            "type_name": "电影" if t["type"] == "movie" else "电视剧",
            "target": {"id": t["id"], "title": t["title"], "cover_url": self.cover(),
                       "year": t["year"], "card_subtitle": t["subtitle"],
                       "has_linewatch": t["playable"], "rating": rating_obj(t)},
        } for t in page(found, p)]})

    def tags(self, p):
        tag = p.get("q", "")
        found = [t for t in TITLES if tag in t["tags"]]
        if p.get("score_range"):
            try:
                low, high = (float(x) for x in p["score_range"].split(","))
            except ValueError:
                raise BadRequest("bad score_range")
            found = [t for t in found if (low <= t["rating"] <= high if t["rating"] is not None else low == 0)]
        if p.get("playable") == "true":
            found = [t for t in found if t["playable"]]
        self.send_json({"data": [{
            "id": t["id"], "title": t["title"], "type": t["type"], "year": t["year"],
            "pic": {"normal": self.cover()}, "rating": rating_obj(t),
        } for t in page(found, p)]})

    def detail(self, p):
        t = BY_ID.get(p.get("id", ""))
        if t is None:
            return self.send_json({"message": "not found"}, 404)
        self.send_json({"id": t["id"], "title": t["title"], "pic": {"normal": self.cover()},
                        "pubdate": t["pubdate"], "durations": t["durations"],
                        "card_subtitle": t["subtitle"], "intro": t["intro"]})

    def config(self, p):
        wanted = set(p.get("flag", "").split(","))
        self.send_json([{"flag": k, "value": json.dumps(v, ensure_ascii=False)}
                        for k, v in DATA["config"].items() if k in wanted])

    def login(self, p):
        for u in USERS:
            if p.get("username") and u["username"] == p.get("username") and u["password"] == p.get("password"):
                return self.send_json(public_user(u))
        self.send_json({"message": "用户名或密码错误"}, 401)

    def user_info(self, p):
        for u in USERS:
            if p.get("token") and u["token"] == p.get("token"):
                return self.send_json(public_user(u))
        self.send_json({"message": "请先登录"}, 401)


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 18765
    print("stand-in server on http://127.0.0.1:%d (%d titles)" % (port, len(TITLES)), file=sys.stderr)
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
