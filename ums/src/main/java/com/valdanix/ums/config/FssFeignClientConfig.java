package com.valdanix.ums.config;

import com.valdanix.fss.ui.service.IFssFeignClient;

import org.springframework.cloud.netflix.feign.EnableFeignClients;
import org.springframework.context.annotation.Configuration;

/**
 * 文件服务客户端（用户头像存储）
 */
@Configuration
@EnableFeignClients(clients = IFssFeignClient.class)
public class FssFeignClientConfig {
}
