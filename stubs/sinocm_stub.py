#!/usr/bin/env python3
"""Stand-in for the image server that the cm-client library talks to.

The real server can't be had here; this small replacement serves the endpoints of the wire
description over HTTP on 127.0.0.1, keeps documents with their versions, files with their file
versions and bytes, properties, trees and marks in memory, and does the real work on what it is
sent. The seed (stubs/seed.json) gives what the client can't create: classes, trees bound to a
sysId and busiId, and the authorised channel types.

    python3 stubs/sinocm_stub.py PORT [SEED]     (PORT 0 takes a free port)
"""
import base64
import copy
import hashlib
import io
import json
import os
import sqlite3
import sys
import threading
import time
import zipfile
from email.parser import BytesParser
from email.policy import HTTP
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

# The descs of the client's ErrorCodes that a FAILED answer carries.
DOCUMENT_NOT_EXIST = '\u6587\u6863\u4e0d\u5b58\u5728'
DOCUMENT_ID_HAS_ALREADY_EXIST = '\u6587\u6863\u7f16\u53f7\u5df2\u5b58\u5728'
DOCUMENT_TREE_ALREADY_EXIST = '\u6587\u6863\u6811\u5df2\u5b58\u5728'
FILE_CONTENT_INFO_MISMATCH = '\u6587\u4ef6\u4fe1\u606f\u4e0d\u5339\u914d'

DOC_FIELDS = ['docId', 'busiNo', 'busiId', 'sysId', 'orgId', 'creator', 'createTime', 'state', 'classId',
              'repoId', 'treeId', 'lastModifyTime', 'storePath', 'jsonContent', 'cusVersion']
FILE_FIELDS = ['contentId', 'docId', 'createTime', 'creator', 'version', 'fileName', 'fileSize', 'fileSeq',
               'fileMD5', 'classId', 'nodeId', 'fileSuffix', 'accImgType', 'scanImageId', 'fileType', 'isReuse',
               'isExtract', 'operatorType', 'nodeType', 'fileOrigin']
# Fields that the server gives and a save does not replace.
SERVER_FIELDS = {'id', 'contentId', 'docId', 'version', 'createTime'}


class Failed(Exception):
    pass


class NotFound(Exception):
    pass


def pick(d, fields):
    return {k: d[k] for k in fields if d.get(k) is not None}


def md5(data):
    return hashlib.md5(data).hexdigest()


def content(f):
    """A posted file's bytes, sent as base64."""
    return base64.b64decode(f.get('content') or '')


def posted_files(d):
    return [(f, content(f)) for f in d.get('fileContents') or []]


class Store:
    def __init__(self, seed):
        self.classes = {c['classId']: c for c in seed['classes']}
        self.trees = {t['tree']['treeId']: t['tree'] for t in seed['trees']}
        self.bindings = {(t['sysId'], t['busiId']): t['tree']['treeId'] for t in seed['trees']}
        self.channels = set(seed['channels'])
        self.docs = {}       # docId -> its versions, version 1 first
        self.files = {}      # contentId -> {file version: fields}
        self.blobs = {}      # (contentId, file version) -> bytes
        self.marks = []
        self.uploads = []
        self.count = 0

    def new_id(self, prefix):
        self.count += 1
        return '%s%d' % (prefix, self.count)

    # documents and their versions

    def latest(self, doc_id):
        if doc_id not in self.docs:
            raise Failed(DOCUMENT_NOT_EXIST)
        return self.docs[doc_id][-1]

    def version(self, doc_id, version):
        versions = self.docs.get(doc_id) or []
        v = int(version or 0)
        if not versions or v < 0 or v > len(versions):
            raise Failed(DOCUMENT_NOT_EXIST)
        return versions[v - 1] if v else versions[-1]

    def by_key(self, sys_id, busi_no, busi_id):
        for doc_id, versions in sorted(self.docs.items()):
            d = versions[-1]
            if (d.get('sysId'), d.get('busiNo'), d.get('busiId')) == (sys_id, busi_no, busi_id):
                return doc_id
        raise Failed(DOCUMENT_NOT_EXIST)

    def commit(self, doc_id, doc):
        self.docs.setdefault(doc_id, []).append(doc)
        for f in doc['fileContents']:
            self.files.setdefault(f['contentId'], {})[f['version']] = copy.deepcopy(f)
        return len(self.docs[doc_id])

    def next_version(self, doc_id):
        return copy.deepcopy(self.latest(doc_id))

    def new_prop(self, p, doc_id, content_id=None):
        prop = {'id': self.new_id('P'), 'docId': doc_id, 'name': p.get('name'), 'value': p.get('value')}
        if content_id:
            prop['contentId'] = content_id
        return prop

    def new_file(self, f, doc_id, data):
        rec = pick(f, FILE_FIELDS)
        rec.update(contentId=self.new_id('F'), docId=doc_id, version=1,
                   createTime=time.strftime('%Y-%m-%d %H:%M:%S'))
        rec['properties'] = [self.new_prop(p, doc_id, rec['contentId']) for p in f.get('properties') or []]
        self.blobs[(rec['contentId'], 1)] = data
        return rec

    def create(self, d, files):
        """files: the new document's files, as (fields, bytes) pairs."""
        doc_id = d.get('docId') or self.new_id('D')
        if doc_id in self.docs:
            raise Failed(DOCUMENT_ID_HAS_ALREADY_EXIST)
        doc = pick(d, DOC_FIELDS)
        doc['docId'] = doc_id
        doc['properties'] = [self.new_prop(p, doc_id) for p in d.get('properties') or []]
        doc['fileContents'] = [self.new_file(f, doc_id, data) for f, data in files]
        self.commit(doc_id, doc)
        return doc_id

    def apply(self, stored, posted, key, name, add):
        """Applies each posted item to the stored list by its operation; returns the new list."""
        for p in posted or []:
            op = p.get('operation')
            if op in ('CREATE', 'APPEND'):
                stored.append(add(p))
                continue
            match = [s for s in stored if (s.get(key) == p.get(key) if p.get(key) else s.get(name) == p.get(name))]
            if not match or op in (None, 'NULL'):
                continue
            if op == 'DELETE':
                stored.remove(match[0])
            elif op in ('UPDATE_DATA', 'UPDATE_ALL'):
                match[0].update({k: v for k, v in p.items()
                                 if v is not None and k not in SERVER_FIELDS and not isinstance(v, list)
                                 and k not in ('content', 'operation')})
                if key == 'contentId' and op == 'UPDATE_ALL':
                    match[0]['version'] += 1
                    self.blobs[(match[0]['contentId'], match[0]['version'])] = content(p)
        return stored

    def save(self, doc_id, d):
        doc = self.next_version(doc_id)
        doc.update({k: v for k, v in pick(d, DOC_FIELDS).items() if k != 'docId'})
        doc['properties'] = self.apply(doc['properties'], d.get('properties'), 'id', 'name',
                                       lambda p: self.new_prop(p, doc_id))
        for f in d.get('fileContents') or []:
            for s in doc['fileContents']:
                if f.get('contentId') and s['contentId'] == f['contentId'] and f.get('operation') != 'DELETE':
                    s['properties'] = self.apply(s['properties'], f.get('properties'), 'id', 'name',
                                                 lambda p: self.new_prop(p, doc_id, s['contentId']))
        doc['fileContents'] = self.apply(doc['fileContents'], d.get('fileContents'), 'contentId', 'fileName',
                                         lambda f: self.new_file(f, doc_id, content(f)))
        return self.commit(doc_id, doc)

    def replace_node(self, doc_id, node_id, files):
        doc = self.next_version(doc_id)
        doc['fileContents'] = [f for f in doc['fileContents'] if f.get('nodeId') != node_id]
        for f in files:
            doc['fileContents'].append(self.new_file(dict(f, nodeId=node_id), doc_id, content(f)))
        return self.commit(doc_id, doc)

    def query_doc_ids(self, q):
        db = sqlite3.connect(':memory:')
        tables = {'document': DOC_FIELDS, 'document_property': ['docId', 'name', 'value'],
                  'file_content': FILE_FIELDS, 'file_content_property': ['docId', 'contentId', 'name', 'value']}
        for table, cols in tables.items():
            db.execute('create table %s (%s)' % (table, ', '.join(cols)))
        rows = {t: [] for t in tables}
        for versions in self.docs.values():
            d = versions[-1]
            rows['document'].append(d)
            rows['document_property'] += d['properties']
            for f in d['fileContents']:
                rows['file_content'].append(f)
                rows['file_content_property'] += [dict(p, docId=d['docId']) for p in f['properties']]
        for table, cols in tables.items():
            db.executemany('insert into %s values (%s)' % (table, ', '.join('?' * len(cols))),
                           [[r.get(c) for c in cols] for r in rows[table]])
        sql = 'select docId from document where (%s)' % (q.get('documentFilter') or '1 = 1')
        for key, table in (('documentPropertyFilter', 'document_property'), ('fileContentFilter', 'file_content'),
                           ('fileContentPropertyFilter', 'file_content_property')):
            if q.get(key):
                sql += ' and docId in (select docId from %s where (%s))' % (table, q[key])
        size, index = int(q.get('pageSize') or 10), int(q.get('pageIndex') or 1)
        try:
            return [r[0] for r in db.execute(sql + ' order by docId limit ? offset ?', (size, (index - 1) * size))]
        except sqlite3.Error as e:
            raise Failed(str(e))

    def file(self, content_id, version):
        versions = self.files.get(content_id)
        if not versions:
            raise Failed('file %s does not exist' % content_id)
        v = int(version or 0) or max(versions)
        if v not in versions:
            raise Failed('file %s has no version %s' % (content_id, v))
        return versions[v]

    def blob(self, content_id, version):
        versions = self.files.get(content_id) or {}
        v = int(version or 0) or max(versions or [0])
        if (content_id, v) not in self.blobs:
            raise NotFound()
        return self.blobs[(content_id, v)]

    def doc_tree(self, doc_id):
        tree = self.trees.get(self.latest(doc_id).get('treeId'))
        if tree is None:
            raise Failed('the tree of document %s is unknown' % doc_id)
        return tree

    def bound_tree(self, sys_id, busi_id):
        if (sys_id, busi_id) not in self.bindings:
            raise Failed('no tree for sysId %s and busiId %s' % (sys_id, busi_id))
        return self.trees[self.bindings[(sys_id, busi_id)]]

    def update_marks(self, marks):
        for m in marks:
            self.latest(m.get('docId'))
        for m in marks:
            key = (m.get('docId'), m.get('treeId'), m.get('nodeId'))
            self.marks = [k for k in self.marks if (k.get('docId'), k.get('treeId'), k.get('nodeId')) != key]
            self.marks.append(m)

    def upload(self, account):
        data = base64.b64decode(account.get('file_data') or '')
        if md5(data) != account.get('file_md5') or str(len(data)) != str(account.get('file_size')):
            raise Failed(FILE_CONTENT_INFO_MISMATCH)
        self.uploads.append(account)


def zip_files(data):
    files = []
    with zipfile.ZipFile(io.BytesIO(data)) as z:
        for info in z.infolist():
            if not info.is_dir():
                body = z.read(info)
                files.append(({'fileName': info.filename, 'fileSize': str(len(body)), 'fileMD5': md5(body)}, body))
    return files


class Handler(BaseHTTPRequestHandler):
    store = None
    lock = threading.Lock()

    def log_message(self, fmt, *args):
        pass

    def body(self):
        return self.rfile.read(int(self.headers.get('Content-Length') or 0))

    def form(self):
        head = ('Content-Type: %s\r\n\r\n' % self.headers['Content-Type']).encode()
        msg = BytesParser(policy=HTTP).parsebytes(head + self.body())
        return {p.get_param('name', header='content-disposition'): p.get_payload(decode=True)
                for p in msg.iter_parts()}

    def answer(self, status, body, ctype):
        self.send_response(status)
        self.send_header('Content-Type', ctype)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def handle_call(self, method):
        url = urlparse(self.path)
        q = {k: v[0] for k, v in parse_qs(url.query).items()}
        with self.lock:
            try:
                if method == 'GET' and url.path.startswith('/SinoCM/file/'):
                    data = self.download(url.path, q)
                    if data is not None:
                        return self.answer(200, data, 'application/octet-stream')
                route = self.route(method, url.path, q)
                if route is None:
                    return self.answer(404, b'', 'text/plain')
                result = {'status': 'SUCCESS', 'msg': '', 'data': route()}
            except NotFound:
                return self.answer(404, b'', 'text/plain')
            except Failed as e:
                result = {'status': 'FAILED', 'msg': e.args[0], 'data': None}
            except Exception as e:
                result = {'status': 'FAILED', 'msg': '%s: %s' % (type(e).__name__, e), 'data': None}
        body = json.dumps(result, ensure_ascii=False).encode('utf-8')
        self.answer(200, body, 'application/json; charset=utf-8')

    def download(self, path, q):
        """The bytes of a download path, None for another path; NotFound when there is nothing to send."""
        try:
            if path.startswith('/SinoCM/file/content/'):
                return self.store.blob(path[len('/SinoCM/file/content/'):], q.get('version'))
            if path == '/SinoCM/file/downloadByDocIdAndType/':
                doc = self.store.latest(q.get('docId'))
                files = [f for f in doc['fileContents'] if f.get('fileType') == q.get('fileType')]
                if files:
                    return self.store.blob(files[0]['contentId'], files[0]['version'])
                raise NotFound()
        except Failed:
            raise NotFound()
        return None

    def route(self, method, path, q):
        s = self.store
        if method == 'POST':
            posts = {
                '/SinoCM/doc/create': self.create,
                '/SinoCM/doc/createByZip': self.create_by_zip,
                '/SinoCM/doc/save': lambda: self.save(None),
                '/SinoCM/doc/saveByType': lambda: self.save('busiId'),
                '/SinoCM/doc/updateByNode': self.update_by_node,
                '/SinoCM/doc/copy': self.copy,
                '/SinoCM/doc/queryDocIds': lambda: s.query_doc_ids(json.loads(self.body())),
                '/SinoCM/tree/create': self.create_tree,
                '/SinoCM/acc/uploadToAcc/': lambda: s.upload(json.loads(self.body())),
                '/SinoCM/docMark/updateDocMark/': lambda: s.update_marks(json.loads(self.body())),
            }
            return posts.get(path)
        gets = {
            '/SinoCM/doc/query': lambda: s.version(s.by_key(q.get('sysId'), q.get('busiNo'), q.get('busiId')),
                                                   q.get('version')),
            '/SinoCM/tree/query/': lambda: s.bound_tree(q.get('sysId'), q.get('busiId')),
            '/SinoCM/tree/queryAsUser/': lambda: s.bound_tree(q.get('sysId'), q.get('busiId')),
            '/SinoCM/doc/fetchByDocIdAndNodeName/': lambda: [n for n in s.doc_tree(q.get('docId'))['allNodes']
                                                             if n.get('name') == q.get('nodeName')],
            '/SinoCM/doc/fetchByDocIdAndNodeId/': lambda: self.node_files(q),
            '/SinoCM/doc/deleteByDocIdAndNodeId/': lambda: s.replace_node(q.get('docId'), int(q.get('nodeId')), []),
            '/SinoCM/channel/isAccess/': lambda: self.channel(q.get('channelType')),
        }
        if path in gets:
            return gets[path]
        prefixes = {
            '/SinoCM/doc/fetch/': lambda rest: s.version(rest, q.get('version')),
            '/SinoCM/file/': lambda rest: s.file(rest, q.get('version')),
            '/SinoCM/class/': lambda rest: self.cm_class(rest),
            '/SinoCM/tree/': lambda rest: self.tree(rest),
            '/SinoCM/docMark/fetch/': lambda rest: [m for m in s.marks if m.get('docId') == rest],
        }
        for prefix, call in prefixes.items():
            if path.startswith(prefix) and '/' not in path[len(prefix):]:
                return lambda: call(path[len(prefix):])
        return None

    def create(self):
        d = json.loads(self.form()['json'])
        return self.store.create(d, posted_files(d))

    def create_by_zip(self):
        form = self.form()
        d = json.loads(form['json'])
        return self.store.create(d, posted_files(d) + zip_files(form['zipfile']))

    def save(self, by_type):
        form = self.form()
        d = json.loads(form['json'])
        doc_id = d.get('docId')
        if by_type:
            doc_id = self.store.by_key(d.get('sysId'), d.get('busiNo'), form['busiId'].decode())
        return self.store.save(doc_id, d)

    def update_by_node(self):
        form = self.form()
        d = json.loads(form['json'])
        return self.store.replace_node(d.get('docId'), int(form['nodeId']), d.get('fileContents') or [])

    def copy(self):
        form = self.form()
        source = self.store.version(form['docId'].decode(), form['version'].decode())
        d = dict(json.loads(form['json']), properties=source['properties'])
        files = [(f, self.store.blobs[(f['contentId'], f['version'])]) for f in source['fileContents']]
        return self.store.create(d, files)

    def node_files(self, q):
        doc = copy.deepcopy(self.store.latest(q.get('docId')))
        doc['fileContents'] = [f for f in doc['fileContents'] if f.get('nodeId') == int(q.get('nodeId'))]
        return doc

    def create_tree(self):
        tree = json.loads(self.body())
        if tree.get('treeId') in self.store.trees:
            raise Failed(DOCUMENT_TREE_ALREADY_EXIST)
        self.store.trees[tree.get('treeId')] = tree

    def channel(self, channel_type):
        if channel_type not in self.store.channels:
            raise Failed('channel type %s is not authorised' % channel_type)

    def cm_class(self, class_id):
        if class_id not in self.store.classes:
            raise Failed('class %s does not exist' % class_id)
        return self.store.classes[class_id]

    def tree(self, tree_id):
        if tree_id not in self.store.trees:
            raise Failed('tree %s does not exist' % tree_id)
        return self.store.trees[tree_id]

    def do_GET(self):
        self.handle_call('GET')

    def do_POST(self):
        self.handle_call('POST')


def main():
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 0
    seed = sys.argv[2] if len(sys.argv) > 2 else os.path.join(os.path.dirname(os.path.abspath(__file__)), 'seed.json')
    with open(seed, encoding='utf-8') as f:
        Handler.store = Store(json.load(f))
    server = ThreadingHTTPServer(('127.0.0.1', port), Handler)
    print('listening on %d' % server.server_address[1], flush=True)
    server.serve_forever()


if __name__ == '__main__':
    main()
