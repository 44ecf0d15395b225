/*
 * Boots the fss-ui service; the test starts it on a random port and points its file-store client
 * at a stubs instance.
 */
package com.valdanix.fss.ui;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * FSS UI 后台启动类：扫描 com.valdanix.fss.ui（控制器与 Feign 配置）
 */
@SpringBootApplication
public class FssUiApplication
{
	public static void main(String[] args)
	{
		SpringApplication.run(FssUiApplication.class, args);
	}
}
