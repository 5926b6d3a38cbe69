package localserver.tmpcheck;

import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class TmpPlainCheckTest {
    @Test
    public void plainJvm() throws Exception {
        localserver.LocalServer.start();
        String code;
        try (InputStream in = new URL("https://api.newsportal.example/amc/client/getAuthCode?mobilephone=13800000009").openStream()) {
            code = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(code, code.contains("\"suc\":1"));
        assertTrue(localserver.LocalServer.smsCode("13800000009") != null);
    }
}
