/*
 * Spring Boot entry point: main passes this class and the command-line arguments to
 * SpringApplication.run, which starts the context.
 */
package com.valdanix.ums.ui;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * UMS UI 后台启动类：扫描 com.valdanix.ums.ui（控制器与 Feign 配置）
 */
@SpringBootApplication
public class UmsUiApplication
{
	public static void main(String[] args)
	{
		SpringApplication.run(UmsUiApplication.class, args);
	}
}
