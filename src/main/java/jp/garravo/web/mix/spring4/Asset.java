package jp.garravo.web.mix.spring4;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.Resource;
import org.springframework.core.io.ResourceLoader;
import org.springframework.http.server.ServletServerHttpRequest;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;
import org.springframework.web.util.UriComponentsBuilder;

/**
 *
 * Builds asset URLs. When the hot file exists, the URL points at the current
 * request's host on the configured port; otherwise only the path is used.
 *
 */
@Component
public class Asset {

    private static final Logger log = LoggerFactory.getLogger(Asset.class);

    @Autowired
    private MixConfiguration configuration;

    @Autowired
    private ResourceLoader resourceLoader;

    public String url(String path) {

        Resource resource = resourceLoader.getResource(configuration.getHotPath());

        // Throws IllegalStateException when no request is bound to the thread, so url must be
        // called within a request, even when the hot file is absent.
        RequestAttributes attributes = RequestContextHolder.currentRequestAttributes();

        UriComponentsBuilder builder;

        if (resource.exists() && attributes instanceof ServletRequestAttributes) {

            HttpServletRequest request = ((ServletRequestAttributes) attributes).getRequest();
            builder = UriComponentsBuilder.fromHttpRequest(new ServletServerHttpRequest(request));
            if (configuration.getPort() != 0) {

                builder.port(configuration.getPort());
            }
        }
        else {

            builder = UriComponentsBuilder.newInstance();
        }

        // replacePath and replaceQuery drop the request's path and query; without the hot file
        // this yields only the given path.
        return builder.replacePath(path).replaceQuery(null).build().toString();
    }
}
