package com.valdanix.ums.ui.service;

import org.springframework.cloud.netflix.feign.EnableFeignClients;
import org.springframework.cloud.netflix.hystrix.EnableHystrix;
import org.springframework.cloud.netflix.zuul.EnableZuulProxy;
import org.springframework.context.annotation.Configuration;

/**
 * Feign clients are picked up only from com.valdanix.ums.ui.service and its subpackages.
 */
@Configuration
@EnableZuulProxy
@EnableHystrix
@EnableFeignClients(basePackages = {"com.valdanix.ums.ui.service"})
public class UmsFeignConfig {
}
