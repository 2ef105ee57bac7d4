/* Stand-in for the native unrar library (libunrar.so) that b4a.flm.unrar.UnRar loads with
 * System.loadLibrary("unrar"), written over Debian's libarchive from UnRar's and UnArchiverRar's
 * calls. libarchive reads RAR 4.x and RAR 5 but decrypts nothing: an encrypted entry or archive
 * ends in RAR_ERROR_MISSING_PASSWORD (no password given) or RAR_ERROR_BAD_PASSWORD. The packed
 * size, CRC, DOS time, method and flags that libarchive does not give are read from the headers. */
#define _GNU_SOURCE
#include <jni.h>
#include <archive.h>
#include <archive_entry.h>
#include <errno.h>
#include <locale.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>
#include <time.h>

/* UnArchiverRar's RAR_ERROR_* codes */
enum { OK = 0, E_BAD_DATA = 12, E_BAD_ARCHIVE = 13, E_UNKNOWN_FORMAT = 14, E_OPEN = 15,
       E_CREATE = 16, E_WRITE = 19, E_UNKNOWN = 21, E_MISSING_PASSWORD = 22, E_BAD_PASSWORD = 24,
       E_CANCELLED = 99 };
/* M_LIST, M_TEST and M_EXTRACT are extraireTout's flags 0, 1 and 2 */
enum { M_LIST, M_TEST, M_EXTRACT, M_COUNT };

/* annuler counts up; a running operation stops once the count differs from the one it started with */
static volatile int cancels;

typedef struct { unsigned pack, crc, time, flags, method, hascrc; } info_t; /* one file header */
typedef struct { int flags, hdrenc, n, cap; info_t *f; } scan_t;     /* archive flags, file headers */

static unsigned crc_table[256];

__attribute__((constructor)) static void crc_init(void) {
    for (unsigned i = 0; i < 256; i++) {
        unsigned v = i;
        for (int k = 0; k < 8; k++) v = v & 1 ? 0xEDB88320 ^ v >> 1 : v >> 1;
        crc_table[i] = v;
    }
}

static unsigned le(const unsigned char *p, int n) {
    unsigned v = 0;
    while (n--) v = v << 8 | p[n];
    return v;
}

static unsigned long long vint(const unsigned char **p, const unsigned char *end) {
    unsigned long long v = 0;
    for (int s = 0; *p < end && s < 64; s += 7) {
        unsigned char b = *(*p)++;
        v |= (unsigned long long) (b & 0x7f) << s;
        if (!(b & 0x80)) break;
    }
    return v;
}

static unsigned dos_time(time_t t) {
    struct tm m;
    if (!localtime_r(&t, &m) || m.tm_year < 80) return 0x210000; /* 1980-01-01 */
    return (unsigned) (m.tm_year - 80) << 25 | (m.tm_mon + 1) << 21 | m.tm_mday << 16
            | m.tm_hour << 11 | m.tm_min << 5 | m.tm_sec / 2;
}

static void add(scan_t *s, info_t i) {
    if (s->n == s->cap) {
        info_t *f = realloc(s->f, (s->cap + 64) * sizeof *f);
        if (!f) return;
        s->f = f;
        s->cap += 64;
    }
    s->f[s->n++] = i;
}

/* Reads the archive flags (the bits ArchiverRarInfo reads) and each file header's details, in order. */
static int scan(const char *path, scan_t *s) {
    unsigned char b[64];
    FILE *f = fopen(path, "rb");
    if (!f) return E_OPEN;
    size_t n = fread(b, 1, 8, f);
    int rar = 1;
    long long pos;
    if (n >= 7 && !memcmp(b, "Rar!\x1a\x07\x00", 7)) { /* RAR 1.5 to 4.x */
        for (pos = 7; !fseek(f, pos, SEEK_SET) && (n = fread(b, 1, 36, f)) >= 7;) {
            unsigned type = b[2], fl = le(b + 3, 2), size = le(b + 5, 2);
            unsigned long long data = 0;
            if (size < 7) break;
            if (type == 0x73) {
                s->flags = fl & 0x1ff;
                if (fl & 0x80) { s->hdrenc = 1; break; }
            } else if (type == 0x74 && n >= 32) {
                data = le(b + 7, 4) | (fl & 0x100 && n >= 36 ? (unsigned long long) le(b + 32, 4) << 32 : 0);
                add(s, (info_t) { le(b + 7, 4), le(b + 16, 4), le(b + 20, 4), fl & 0x1f, b[25], 1 });
            } else if (fl & 0x8000 && n >= 11) data = le(b + 7, 4);
            if (type == 0x7b) break;
            pos += size + data;
        }
    } else if (n == 8 && !memcmp(b, "Rar!\x1a\x07\x01\x00", 8)) { /* RAR 5 */
        for (pos = 8; !fseek(f, pos, SEEK_SET) && (n = fread(b, 1, sizeof b, f)) > 6;) {
            const unsigned char *p = b + 4, *end = b + n;
            unsigned long long size = vint(&p, end), start = p - b, type = vint(&p, end), hf = vint(&p, end);
            unsigned long long extra = hf & 1 ? vint(&p, end) : 0;
            unsigned long long data = hf & 2 ? vint(&p, end) : 0;
            if (type == 4) { s->hdrenc = 1; s->flags |= 0x80; break; } /* headers encrypted */
            if (type == 1) {
                unsigned af = vint(&p, end);
                s->flags = (af & 1) | (af & 4 ? 8 : 0) | (af & 8 ? 0x40 : 0) | (af & 16 ? 4 : 0) | ((af & 3) == 1 ? 0x100 : 0);
            } else if (type == 2) {
                unsigned ff = vint(&p, end), t = 0x210000, crc = 0;
                vint(&p, end), vint(&p, end); /* unpacked size, attributes */
                if (ff & 2) { t = dos_time(le(p, 4)); p += 4; }
                if (ff & 4) { crc = le(p, 4); p += 4; }
                unsigned ci = vint(&p, end), enc = 0;
                if (extra && !fseek(f, pos + start + size - extra, SEEK_SET)) { /* records: size, type, data */
                    const unsigned char *q = b, *qe = b + fread(b, 1, extra < sizeof b ? extra : sizeof b, f);
                    while (q < qe && !enc) {
                        unsigned long long rs = vint(&q, qe);
                        const unsigned char *r = q;
                        enc = vint(&r, qe) == 1; /* file encryption record */
                        q += rs;
                    }
                }
                add(s, (info_t) { data, crc, t, (hf & 8 ? 1 : 0) | (hf & 16 ? 2 : 0) | (enc ? 4 : 0) | (ci & 0x40 ? 0x10 : 0),
                        0x30 + (ci >> 7 & 7), ff & 4 });
            } else if (type == 5) break;
            pos += start + size + data;
        }
    } else rar = 0;
    fclose(f);
    return rar ? OK : E_UNKNOWN_FORMAT;
}

static struct archive *open_rar(const char *path) {
    struct archive *a = archive_read_new();
    archive_read_support_format_rar(a);
    archive_read_support_format_rar5(a);
    if (archive_read_open_filename(a, path, 65536) == ARCHIVE_OK) return a;
    archive_read_free(a);
    return NULL;
}

/* Names compare with '/' and '\' taken as the same separator. */
static int listed(JNIEnv *env, jobjectArray list, const char *name) {
    int found = 0;
    for (jsize i = 0, n = (*env)->GetArrayLength(env, list); i < n && !found; i++) {
        jstring js = (*env)->GetObjectArrayElement(env, list, i);
        if (!js) continue;
        const char *s = (*env)->GetStringUTFChars(env, js, NULL), *a = s, *b = name;
        for (; *a && (*a == *b || ((*a == '/' || *a == '\\') && (*b == '/' || *b == '\\'))); a++, b++);
        found = !*a && !*b;
        (*env)->ReleaseStringUTFChars(env, js, s);
        (*env)->DeleteLocalRef(env, js);
    }
    return found;
}

static int unsafe(const char *n) {
    if (*n == '/') return 1;
    for (const char *s = n; (s = strstr(s, "..")); s += 2)
        if ((s == n || s[-1] == '/') && (!s[2] || s[2] == '/')) return 1;
    return 0;
}

/* Reads the entry's data, checking its CRC (libarchive checks none for stored RAR 4 entries) and,
 * when extracting, writes it under dest: through name.part, moved onto name once whole, so that an
 * entry may take the archive's own name. A link (its CRC is the target's) is made as a link. */
static int unpack(struct archive *a, int mode, const char *dest, const char *name, int dir, const char *link, int gen,
        const info_t *in) {
    unsigned char buf[16384];
    char *p = NULL, *t = NULL;
    FILE *out = NULL;
    unsigned crc = ~0u;
    int rc = OK;
    la_ssize_t n;
    if (mode == M_EXTRACT) {
        if (unsafe(name)) return OK;
        if (!(p = malloc(2 * strlen(dest) + 2 * strlen(name) + 9))) return E_UNKNOWN;
        sprintf(p, "%s%s%s", dest, *dest ? "/" : "", name);
        sprintf(t = p + strlen(p) + 1, "%s.part", p);
        for (char *s = p + 1; *s; s++)
            if (*s == '/') { *s = 0; mkdir(p, 0777); *s = '/'; }
        if (link) { remove(p); if (symlink(link, p)) rc = E_CREATE; }
        else if (dir ? mkdir(p, 0777) && errno != EEXIST : !(out = fopen(t, "wb"))) rc = E_CREATE;
    }
    while (rc == OK && !dir && !link && (n = archive_read_data(a, buf, sizeof buf)) != 0) {
        if (n < 0) rc = E_BAD_DATA;
        else if (cancels != gen) rc = E_CANCELLED;
        else if (out && fwrite(buf, 1, n, out) != (size_t) n) rc = E_WRITE;
        for (la_ssize_t k = 0; k < n; k++) crc = crc_table[(crc ^ buf[k]) & 0xff] ^ crc >> 8;
    }
    if (rc == OK && !dir && !link && in && in->hascrc && ~crc != in->crc) rc = E_BAD_DATA;
    if (out && fclose(out) && rc == OK) rc = E_WRITE;
    if (out && rc == OK && rename(t, p)) rc = E_CREATE;
    if (out && rc != OK) remove(t);
    free(p);
    return rc;
}

/* Lists (collectOnly), tests, extracts (all, or the listed names) or counts the entries. Returns an
 * error code, or for M_COUNT the entry count negated. */
static int run(JNIEnv *env, jobject self, jstring jpath, jstring jdest, int mode, jobjectArray list, jbyteArray pw) {
    int gen = cancels, count = 0, rc, pwerr = pw && (*env)->GetArrayLength(env, pw) > 0 ? E_BAD_PASSWORD : E_MISSING_PASSWORD;
    jmethodID cb = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, self), "onFichierInfo",
            "(Ljava/lang/String;Ljava/lang/String;IIIIII)V");
    const char *path = (*env)->GetStringUTFChars(env, jpath, NULL);
    const char *dest = jdest ? (*env)->GetStringUTFChars(env, jdest, NULL) : "";
    locale_t loc = newlocale(LC_CTYPE_MASK, "C.UTF-8", (locale_t) 0), old = loc ? uselocale(loc) : 0;
    struct archive *a = NULL;
    scan_t s = { 0 };
    if ((rc = scan(path, &s)) == OK && s.hdrenc) rc = pwerr;
    else if (rc == OK && !(a = open_rar(path))) rc = E_BAD_ARCHIVE;
    for (int i = 0; rc == OK; i++) {
        struct archive_entry *e;
        int r = archive_read_next_header(a, &e);
        if (r == ARCHIVE_EOF) break;
        if (r < ARCHIVE_WARN) { rc = archive_read_has_encrypted_entries(a) > 0 ? pwerr : E_BAD_ARCHIVE; break; }
        if (cancels != gen) { rc = E_CANCELLED; break; }
        if (mode == M_COUNT) { count++; continue; }
        const char *name = archive_entry_pathname_utf8(e);
        if (!name && !(name = archive_entry_pathname(e))) name = "";
        if (list && !listed(env, list, name)) continue;
        info_t in = i < s.n ? s.f[i] : (info_t) { archive_entry_size(e), 0, dos_time(archive_entry_mtime(e)), 0, 0, 0 };
        const char *link = archive_entry_filetype(e) == AE_IFLNK ? archive_entry_symlink(e) : NULL;
        int dir = archive_entry_filetype(e) == AE_IFDIR, enc = archive_entry_is_encrypted(e) || in.flags & 4;
        jstring jname = (*env)->NewStringUTF(env, name);
        if (jname) (*env)->CallVoidMethod(env, self, cb, jpath, jname, (jint) in.pack, (jint) archive_entry_size(e),
                (jint) in.crc, (jint) in.time, (jint) in.method, (jint) (in.flags | (dir ? 0x20 : 0) | (enc ? 4 : 0)));
        (*env)->DeleteLocalRef(env, jname);
        if ((*env)->ExceptionCheck(env)) rc = E_UNKNOWN;
        else if (mode != M_LIST) rc = enc ? pwerr : unpack(a, mode, dest, name, dir, link, gen, &in);
    }
    if (a) archive_read_free(a);
    if (loc) { uselocale(old); freelocale(loc); }
    free(s.f);
    if (jdest) (*env)->ReleaseStringUTFChars(env, jdest, dest);
    (*env)->ReleaseStringUTFChars(env, jpath, path);
    return rc ? rc : -count;
}

JNIEXPORT void JNICALL Java_b4a_flm_unrar_UnRar_annuler(JNIEnv *env, jclass cls) {
    __sync_fetch_and_add(&cancels, 1);
}

/* Reads the archive's main header; on success calls back onArchiveInfo(archiveName, flags). */
JNIEXPORT jint JNICALL Java_b4a_flm_unrar_UnRar_getArchiveInfo(JNIEnv *env, jobject self, jstring jpath) {
    const char *path = (*env)->GetStringUTFChars(env, jpath, NULL);
    scan_t s = { 0 };
    int rc = scan(path, &s);
    if (rc == OK && !s.hdrenc) {
        struct archive *a = open_rar(path);
        struct archive_entry *e;
        if (!a) rc = E_BAD_ARCHIVE;
        else if (archive_read_next_header(a, &e) < ARCHIVE_WARN && archive_read_has_encrypted_entries(a) <= 0) rc = E_BAD_ARCHIVE;
        if (a) archive_read_free(a);
    }
    free(s.f);
    (*env)->ReleaseStringUTFChars(env, jpath, path);
    if (rc == OK)
        (*env)->CallVoidMethod(env, self, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, self), "onArchiveInfo",
                "(Ljava/lang/String;I)V"), jpath, s.flags);
    return rc;
}

JNIEXPORT jint JNICALL Java_b4a_flm_unrar_UnRar_compter(JNIEnv *env, jobject self, jstring path, jbyteArray pw) {
    return run(env, self, path, NULL, M_COUNT, NULL, pw);
}

JNIEXPORT jint JNICALL Java_b4a_flm_unrar_UnRar_extraireTout(JNIEnv *env, jobject self, jstring path, jstring dest,
        jint flags, jbyteArray pw) {
    return run(env, self, path, dest, flags <= M_LIST ? M_LIST : flags == M_TEST ? M_TEST : M_EXTRACT, NULL, pw);
}

JNIEXPORT jint JNICALL Java_b4a_flm_unrar_UnRar_extraireListe(JNIEnv *env, jobject self, jstring path, jstring dest,
        jobjectArray files, jbyteArray pw) {
    return run(env, self, path, dest, M_EXTRACT, files, pw);
}
