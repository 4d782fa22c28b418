package jp.garravo.web.mix.spring4;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Component
@ConfigurationProperties(prefix = "mix")
@Data
public class MixConfiguration {

    /**
     * Resolved through the ResourceLoader, so any Spring resource prefix works; the hot URLs are
     * used only while this resource exists.
     */
    private String hotPath = "classpath:static/hot";

    /**
     * Defaults to zero when unset, and then the request's own port is kept.
     */
    private int port;
}
