/*
 * Copies the incoming HTTP request's UserId header onto outgoing Feign calls, and enables the
 * Feign clients, Hystrix and the Zuul proxy. The interceptor reads the current request from
 * RequestContextHolder, so the header is forwarded only when the calling thread has request
 * attributes bound.
 */
package com.valdanix.ums.ui.service;

import feign.RequestInterceptor;

import org.apache.commons.lang3.StringUtils;
import org.springframework.cloud.netflix.feign.EnableFeignClients;
import org.springframework.cloud.netflix.hystrix.EnableHystrix;
import org.springframework.cloud.netflix.zuul.EnableZuulProxy;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Feign clients are picked up only from com.valdanix.ums.ui.service and its subpackages.
 */
@Configuration
@EnableZuulProxy
@EnableHystrix
@EnableFeignClients(basePackages = {"com.valdanix.ums.ui.service"})
public class UmsFeignConfig {

    /**
     * 把当前请求的 UserId 头传给 UMS（UMS 未传用户时从该头取用户）
     */
    @Bean
    public RequestInterceptor userIdRequestInterceptor() {
        return template -> {
            ServletRequestAttributes attributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
            // Null when no request is bound to this thread; the call then goes out without UserId.
            if (attributes != null) {
                String userId = attributes.getRequest().getHeader("UserId");
                // A missing or blank header adds nothing, rather than sending an empty UserId.
                if (StringUtils.isNotBlank(userId)) {
                    template.header("UserId", userId);
                }
            }
        };
    }
}
