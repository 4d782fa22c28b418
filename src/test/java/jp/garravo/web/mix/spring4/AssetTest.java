/*
 * Starts a Spring Boot context whose hot-file path is target/hot and whose port is 8081, then
 * checks what the "mix" Asset bean's url returns with the hot file absent, with it present and a
 * request bound, and with no request bound.
 */
package jp.garravo.web.mix.spring4;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

@RunWith(SpringRunner.class)
@SpringBootTest(properties = { "mix.hot-path=file:target/hot", "mix.port=8081" })
public class AssetTest {

    @SpringBootApplication
    static class App {
    }

    // Same relative path as the mix.hot-path property.
    private final File hot = new File("target/hot");

    @Autowired
    @Qualifier("mix")
    private Asset mix;

    @After
    public void removeHotFile() {

        // The tests share this one file, so it is deleted after each test.
        hot.delete();
    }

    @Test
    public void urlIsThePathWithoutTheHotFile() {

        hot.delete();
        assertEquals("/css/app.css", mix.url("/css/app.css"));
    }

    @Test
    public void urlPointsAtTheRequestHostAndConfiguredPortWhileTheHotFileExists() throws Exception {

        hot.createNewFile();
        MockHttpServletRequest request = new MockHttpServletRequest("GET", "/page");
        request.setServerName("shop.example");
        request.setQueryString("v=2");
        RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));
        // Only the server name comes from the request: its /page path and v=2 query are dropped,
        // and the port is 8081 from mix.port.
        assertEquals("http://shop.example:8081/css/app.css", mix.url("/css/app.css"));
    }

    @Test(expected = IllegalStateException.class)
    public void urlThrowsWhenNoRequestIsBound() {

        // Clears any request an earlier test left bound to this thread.
        RequestContextHolder.resetRequestAttributes();
        mix.url("/css/app.css");
    }
}
