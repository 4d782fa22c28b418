/*
 * Registers an Asset bean under the name mix, taken from the method name.
 */
package jp.garravo.web.mix.spring4;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class MixAssetFactory {

    @Bean
    public Asset mix() {

        return new Asset();
    }
}
