#!/usr/bin/env python3
"""Stand-in for the catalogue web API (http://api.catalogo.example/index.php/v1/...), which can't
be had here. It answers every call ApiManager makes, computed from catalogo.json, and serves the
images in images/. The app's URLs stay as written: the JVM reaches this server as its HTTP proxy
(http.proxyHost / http.proxyPort), so requests arrive with the whole URL.

    python3 stubs/api_server.py [port]    (default 8765)
"""
import json, os, re, sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlsplit, parse_qs

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, 'catalogo.json'), encoding='utf-8') as f:
    DATA = json.load(f)
PRODUCTS = {p['idproduct']: p for p in DATA['products']}
FAMILIES = {f['ident']: f for f in DATA['families']}
STEPS = {s['idstep']: s for s in DATA['steps']}


def product_row(p):
    return {k: p[k] for k in ('idproduct', 'name', 'description', 'thumb_url')}


def step_row(s):
    return {'idstep': s['idstep'], 'step_title': s['step_title']}


def guide():
    return [step_row(s) for s in DATA['steps'] if s['parent'] == 0]


def step(idstep):
    s = STEPS.get(idstep)
    if s is None:
        return None
    children = [step_row(c) for c in DATA['steps'] if c['parent'] == idstep]
    return {'idstep': idstep, 'step_title': s['step_title'], 'is_final_step': 0 if children else 1,
            'children': children, 'evaluations': s.get('evaluations', []), 'methods': s.get('methods', []),
            'products': [product_row(PRODUCTS[i]) for i in s.get('products', [])]}


def families():
    return [{'ident': f['ident'], 'descripcion': f['descripcion']} for f in DATA['families']]


def products(query):
    family, name, ean = (query.get(k, [None])[0] for k in ('family', 'product_name', 'ean'))
    return [product_row(p) for p in DATA['products']
            if (family is None or str(p['family']) == family)
            and (name is None or name.lower() in p['name'].lower())
            and (ean is None or p['ean'] == ean)]


def product(idproduct):
    p = PRODUCTS.get(idproduct)
    if p is None:
        return None
    return dict(product_row(p), slug=p['slug'], family_slug=FAMILIES[p['family']]['slug'],
                url_pdf_doc=p['url_pdf_doc'], documents=p['documents'], aditional_fields=p['aditional_fields'])


ROUTES = [
    (r'/index\.php/v1/guide', lambda m, q: guide()),
    (r'/index\.php/v1/guide/step/(\d+)', lambda m, q: step(int(m.group(1)))),
    (r'/index\.php/v1/families\.json', lambda m, q: families()),
    (r'/index\.php/v1/products', lambda m, q: products(q)),
    (r'/index\.php/v1/products/(\d+)', lambda m, q: product(int(m.group(1)))),
]


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        image = re.fullmatch(r'/images/([\w.-]+\.png)', url.path)
        if image and os.path.isfile(os.path.join(HERE, 'images', image.group(1))):
            with open(os.path.join(HERE, 'images', image.group(1)), 'rb') as f:
                return self.answer(200, 'image/png', f.read())
        for pattern, handler in ROUTES:
            m = re.fullmatch(pattern, url.path)
            if m:
                body = handler(m, parse_qs(url.query))
                if body is not None:
                    return self.answer(200, 'application/json', json.dumps(body, ensure_ascii=False).encode('utf-8'))
        self.answer(404, 'text/plain', b'not found')

    def answer(self, status, kind, body):
        self.send_response(status)
        self.send_header('Content-Type', kind)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, *args):
        pass


if __name__ == '__main__':
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8765
    ThreadingHTTPServer(('127.0.0.1', port), Handler).serve_forever()
