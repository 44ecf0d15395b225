/*
 * Sets up remote calls for the UI module. It turns on Zuul proxying, Hystrix and scanning for
 * Feign clients in the service package. It also replaces Feign's encoder with one that writes
 * multipart form data, wrapped around the Spring encoder that is built from the application's
 * message converters.
 */
package com.valdanix.fss.ui.service;

import feign.codec.Encoder;
import feign.form.spring.SpringFormEncoder;

import org.springframework.beans.factory.ObjectFactory;
import org.springframework.boot.autoconfigure.web.HttpMessageConverters;
import org.springframework.cloud.netflix.feign.EnableFeignClients;
import org.springframework.cloud.netflix.feign.support.SpringEncoder;
import org.springframework.cloud.netflix.hystrix.EnableHystrix;
import org.springframework.cloud.netflix.zuul.EnableZuulProxy;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
@EnableZuulProxy
@EnableHystrix
@EnableFeignClients(basePackages = "com.valdanix.fss.ui.service")
public class FssFeignConfig {

    // multipart 上传时把文件作为表单的 part 发出，其余请求仍由 SpringEncoder 编码
    @Bean
    public Encoder feignFormEncoder(ObjectFactory<HttpMessageConverters> messageConverters) {
        return new SpringFormEncoder(new SpringEncoder(messageConverters));
    }
}
