/*
 * Spring MVC configuration that registers no interceptors. It sets UTF-8 as the default charset of
 * every StringHttpMessageConverter, so String bodies are no longer encoded with that converter's
 * own default.
 */
package com.yn.bbc.server.api.interceptor;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.springframework.context.annotation.Configuration;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurerAdapter;

@Configuration
public class ApiWebMvcConfigurerAdapter extends WebMvcConfigurerAdapter {

	@Override
	public void addInterceptors(InterceptorRegistry registry) {
	}

	@Override
	public void extendMessageConverters(List<HttpMessageConverter<?>> converters) {
		// extendMessageConverters runs after the default converters are in the list. The loop
		// therefore adjusts those existing instances instead of adding new ones.
		for (HttpMessageConverter<?> converter : converters) {
			if (converter instanceof StringHttpMessageConverter) {
				((StringHttpMessageConverter) converter).setDefaultCharset(StandardCharsets.UTF_8);
			}
		}
	}

}
