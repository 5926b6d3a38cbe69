package localserver.tmpcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import javax.net.ssl.HttpsURLConnection;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class, manifest = Config.NONE)
public class TmpServerCheckTest {
    @Test
    public void envelopeInSandbox() throws Exception {
        localserver.LocalServer.start();
        HttpsURLConnection c = (HttpsURLConnection) new URL("https://api.newsportal.example/amc/client/listNode?unionId=0").openConnection();
        String body;
        try (InputStream in = c.getInputStream()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertEquals(200, c.getResponseCode());
        assertTrue(body, body.startsWith("{\"suc\":1,\"message\":\"\",\"data\":{\"list\":[{\"nodeCode\""));
        okhttp3.OkHttpClient ok = new okhttp3.OkHttpClient();
        okhttp3.Response r = ok.newCall(new okhttp3.Request.Builder()
                .url("https://api.newsportal.example/amc/client/listMemberSubscribeV816?versionName=1&deviceId=x")
                .post(okhttp3.RequestBody.create(null, new byte[0])).build()).execute();
        String s = r.body().string();
        assertEquals(200, r.code());
        assertTrue(s, s.contains("\"columnName\":\"热推\""));
        org.json.JSONObject j = new org.json.JSONObject(s);
        assertEquals(1, j.getInt("suc"));
        localserver.LocalServer.reset();
    }
}
