/*
 * Starts the service as a Spring Boot application through SpringApplication.run, with Eureka
 * client discovery enabled and the project's VortexApplication annotation applied.
 */
package com.valdanix.ums;

import com.valdanix.common.VortexApplication;

import org.springframework.boot.SpringApplication;
import org.springframework.cloud.netflix.eureka.EnableEurekaClient;

@EnableEurekaClient
@VortexApplication
public class UmsApplication
{
	public static void main(String[] args)
	{
		SpringApplication.run(UmsApplication.class,args);
	}
}
