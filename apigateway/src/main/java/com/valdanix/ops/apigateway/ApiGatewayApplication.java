/*
 * Boots the gateway as a Zuul proxy; its route targets and cas.url come from configuration, which
 * the test supplies as command-line arguments.
 */
package com.valdanix.ops.apigateway;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.netflix.zuul.EnableZuulProxy;
import org.springframework.context.annotation.Bean;

/**
 * 网关启动类：注册 PreFilter，并扫描 CAS 客户端 HttpHelper
 */
@EnableZuulProxy
@SpringBootApplication(scanBasePackages = {"com.valdanix.ops.apigateway", "com.valdanix.cas.client.util"})
public class ApiGatewayApplication
{
	public static void main(String[] args)
	{
		SpringApplication.run(ApiGatewayApplication.class, args);
	}

	@Bean
	public PreFilter preFilter()
	{
		return new PreFilter();
	}
}
