package localserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Image and media URLs point back at the server (host media.example, mapped to it by the hosts
 * file), and the server answers them with plain placeholders: a small solid PNG made on the fly
 * for images, an empty body of the right type for video/audio (the players are stand-ins), a
 * minimal Lottie composition for animation JSON.
 */
public final class Media {
    /** Where the data's image/media URLs point. */
    public static final String BASE = "https://media.example";

    private Media() {
    }

    /** https://media.example/img/&lt;name&gt;.png */
    public static String img(String name) {
        return BASE + "/img/" + name + ".png";
    }

    /** https://media.example/media/&lt;name&gt;.mp4 */
    public static String video(String name) {
        return BASE + "/media/" + name + ".mp4";
    }

    /** https://media.example/media/&lt;name&gt;.mp3 */
    public static String audio(String name) {
        return BASE + "/media/" + name + ".mp3";
    }

    /** The URL an uploaded file is served back from. */
    public static String upload(String key) {
        return BASE + "/upload/" + key;
    }

    static boolean isImagePath(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        return p.endsWith(".png") || p.endsWith(".jpg") || p.endsWith(".jpeg") || p.endsWith(".gif")
                || p.endsWith(".webp") || p.endsWith(".bmp");
    }

    static String mediaType(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        if (p.endsWith(".mp3") || p.endsWith(".aac") || p.endsWith(".m4a")) {
            return "audio/mpeg";
        }
        if (p.endsWith(".m3u8")) {
            return "application/vnd.apple.mpegurl";
        }
        if (p.endsWith(".apk")) {
            return "application/vnd.android.package-archive";
        }
        if (p.endsWith(".mp4") || p.endsWith(".flv") || p.endsWith(".mov")) {
            return "video/mp4";
        }
        return null;
    }

    /** A placeholder image: solid colour (from the name), w x h from the query, 320x180 by default. */
    static Reply image(Req req) {
        int w = clamp(req.num("w", req.num("width", 320)));
        int h = clamp(req.num("h", req.num("height", 180)));
        int rgb = 0x404040 | (req.path.hashCode() & 0x7f7f7f);
        return Reply.bytes(200, "image/png", png(w, h, rgb)).header("Cache-Control", "max-age=86400");
    }

    /** A composition Lottie accepts: no layers, one second. */
    static Reply lottie() {
        String json = "{\"v\":\"5.5.2\",\"fr\":30,\"ip\":0,\"op\":30,\"w\":48,\"h\":48,\"nm\":\"placeholder\",\"ddd\":0,\"assets\":[],\"layers\":[]}";
        return Reply.bytes(200, "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static int clamp(int v) {
        return Math.max(1, Math.min(v, 2048));
    }

    /** A solid-colour RGB PNG. */
    public static byte[] png(int w, int h, int rgb) {
        byte[] row = new byte[1 + w * 3];
        for (int x = 0; x < w; x++) {
            row[1 + x * 3] = (byte) (rgb >> 16);
            row[2 + x * 3] = (byte) (rgb >> 8);
            row[3 + x * 3] = (byte) rgb;
        }
        Deflater deflater = new Deflater();
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(row, 0, row.length);
        }
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        deflater.end();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            byte[] ihdr = new byte[13];
            putInt(ihdr, 0, w);
            putInt(ihdr, 4, h);
            ihdr[8] = 8; // bit depth
            ihdr[9] = 2; // colour type: RGB
            chunk(out, "IHDR", ihdr);
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] len = new byte[4];
        putInt(len, 0, data.length);
        out.write(len);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        byte[] c = new byte[4];
        putInt(c, 0, (int) crc.getValue());
        out.write(c);
    }

    private static void putInt(byte[] b, int off, int v) {
        b[off] = (byte) (v >>> 24);
        b[off + 1] = (byte) (v >>> 16);
        b[off + 2] = (byte) (v >>> 8);
        b[off + 3] = (byte) v;
    }
}
